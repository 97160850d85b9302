/*
 * Error handler for the cancel-order stream: each Throwable it receives is passed through
 * ErrorConverter and re-emitted, so the stream still ends in error, only with the converted type.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.CancelHotelOrderResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CancelHotelOrderErrorMapper implements Func1<Throwable, Observable<? extends CancelHotelOrderResponse>> {
    final HotelRepository repository;

    CancelHotelOrderErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends CancelHotelOrderResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
