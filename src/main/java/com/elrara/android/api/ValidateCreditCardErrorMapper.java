/*
 * Replaces whatever throwable reaches this handler with an error stream holding ErrorConverter's
 * converted form, so a failed card validation never continues as a reply.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.ValidateCreditCardResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class ValidateCreditCardErrorMapper implements Func1<Throwable, Observable<? extends ValidateCreditCardResponse>> {
    final HotelRepository repository;

    ValidateCreditCardErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends ValidateCreditCardResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
