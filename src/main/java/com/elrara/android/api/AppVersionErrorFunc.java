/*
 * Rewrites a failed app-version request as an error observable carrying ErrorConverter.convert's
 * result. It is shaped for onErrorResumeNext, so the stream still ends in onError.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.GetAppVersionResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class AppVersionErrorFunc implements Func1<Throwable,Observable<? extends GetAppVersionResponse>>{

    final CommonRepository owner;

    AppVersionErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends GetAppVersionResponse> call(Throwable ex) {
        return Observable.error(ErrorConverter.convert(ex));
    }
}
