/*
 * Treats a submitted order as accepted only when result is "0", and then emits the response.
 * Otherwise the stream fails with RequestErrorThrowable(-1, errorMsg), even though the HTTP call
 * itself succeeded.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.SubmitHotelOrderResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SubmitHotelOrderResultMapper implements Func1<SubmitHotelOrderResponse, Observable<SubmitHotelOrderResponse>> {
    final HotelRepository repository;

    SubmitHotelOrderResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SubmitHotelOrderResponse> call(SubmitHotelOrderResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
