package com.elrara.android.rx;

import com.elrara.android.business.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The chain FlightRepository's calls follow, for the static API classes: call failures go
 * through ErrorConverter, a result other than "0" fails with errorCode (-1 when there is none)
 * and errorMsg, and replies arrive on the main thread.
 */
public final class ApiCall {
    private ApiCall() {
    }

    public static <T extends BaseResponse> Observable<T> of(Observable<T> call) {
        return call.onErrorResumeNext(e -> Observable.<T>error(ErrorConverter.convert(e)))
                .flatMap(response -> "0".equals(response.result) ? Observable.just(response)
                        : Observable.<T>error(new RequestErrorThrowable(code(response.errorCode), response.errorMsg)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static int code(String errorCode) {
        return errorCode == null || errorCode.isEmpty() ? -1 : Integer.parseInt(errorCode);
    }
}
