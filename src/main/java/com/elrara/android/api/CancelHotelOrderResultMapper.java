/*
 * Checks a hotel-order cancel response: when result equals "0" the response passes on unchanged,
 * and any other value, null included, becomes a RequestErrorThrowable with code -1 carrying the
 * server's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.CancelHotelOrderResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CancelHotelOrderResultMapper implements Func1<CancelHotelOrderResponse, Observable<CancelHotelOrderResponse>> {
    final HotelRepository repository;

    CancelHotelOrderResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<CancelHotelOrderResponse> call(CancelHotelOrderResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
