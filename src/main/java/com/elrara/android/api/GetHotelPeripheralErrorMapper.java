/*
 * Converts any error from the hotel-peripheral call through ErrorConverter and re-emits it, so the
 * peripheral stream still fails, but with the converted error type.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelPeripheralResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelPeripheralErrorMapper implements Func1<Throwable, Observable<? extends GetHotelPeripheralResponse>> {
    final HotelRepository repository;

    GetHotelPeripheralErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelPeripheralResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
