/*
 * Hands a failed room search on as an error, with ErrorConverter.convert deciding the throwable
 * subscribers finally see; the stream is never resumed with a value.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.HotelRoomSearchResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class HotelRoomSearchErrorMapper implements Func1<Throwable, Observable<? extends HotelRoomSearchResponse>> {
    final HotelRepository repository;

    HotelRoomSearchErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends HotelRoomSearchResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
