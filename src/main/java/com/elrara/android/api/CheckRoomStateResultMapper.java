/*
 * Passes a room-state response on only when its result is the string "0"; any other value,
 * including null, becomes a RequestErrorThrowable with code -1 and the server's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.CheckRoomStateResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CheckRoomStateResultMapper implements Func1<CheckRoomStateResponse, Observable<CheckRoomStateResponse>> {
    final HotelRepository repository;

    CheckRoomStateResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<CheckRoomStateResponse> call(CheckRoomStateResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
