/*
 * Checks the warranty-info response: result "0" emits it as it is, and any other value, null
 * included, becomes a RequestErrorThrowable with code -1; the server's errorMsg is forwarded
 * unchanged.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.SubmitWarrantyInfoResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SubmitWarrantyInfoResultMapper implements Func1<SubmitWarrantyInfoResponse, Observable<SubmitWarrantyInfoResponse>> {
    final HotelRepository repository;

    SubmitWarrantyInfoResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SubmitWarrantyInfoResponse> call(SubmitWarrantyInfoResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
