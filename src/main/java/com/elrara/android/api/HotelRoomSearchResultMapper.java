/*
 * Accepts a room-search response only when result equals "0" and emits it unchanged; any other
 * result, null included, fails with RequestErrorThrowable code -1 and the server's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.HotelRoomSearchResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class HotelRoomSearchResultMapper implements Func1<HotelRoomSearchResponse, Observable<HotelRoomSearchResponse>> {
    final HotelRepository repository;

    HotelRoomSearchResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<HotelRoomSearchResponse> call(HotelRoomSearchResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
