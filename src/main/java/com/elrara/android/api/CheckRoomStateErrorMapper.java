/*
 * Shaped for onErrorResumeNext on the room-state stream, it swaps any failure for ErrorConverter's
 * form of it; it never recovers and only changes which error is emitted.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.CheckRoomStateResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CheckRoomStateErrorMapper implements Func1<Throwable, Observable<? extends CheckRoomStateResponse>> {
    final HotelRepository repository;

    CheckRoomStateErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends CheckRoomStateResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
