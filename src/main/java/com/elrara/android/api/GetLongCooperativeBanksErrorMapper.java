/*
 * Error step for the cooperative-banks call: the Throwable goes through ErrorConverter and comes
 * back as an error Observable, so no bank list is substituted when the call fails.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetLongCooperativeBanksResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetLongCooperativeBanksErrorMapper implements Func1<Throwable, Observable<? extends GetLongCooperativeBanksResponse>> {
    final HotelRepository repository;

    GetLongCooperativeBanksErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetLongCooperativeBanksResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
