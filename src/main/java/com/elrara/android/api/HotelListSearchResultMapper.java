/*
 * Lets a hotel-list search response through only when result equals "0"; otherwise the stream
 * fails with RequestErrorThrowable code -1 and the response's errorMsg, and no item is emitted.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.HotelListSearchResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class HotelListSearchResultMapper implements Func1<HotelListSearchResponse, Observable<HotelListSearchResponse>> {
    final HotelRepository repository;

    HotelListSearchResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<HotelListSearchResponse> call(HotelListSearchResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
