/*
 * Maps a failure in a SaveOnlineOrderResponse stream to an error Observable whose throwable is
 * ErrorConverter's conversion.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.SaveOnlineOrderResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class SaveOnlineOrderErrorMapper implements Func1<Throwable, Observable<? extends SaveOnlineOrderResponse>>{
    final FlightRepository service;

    SaveOnlineOrderErrorMapper(FlightRepository service) {
        this.service = service;
    }

    /**
     * The one-line call body emits no order response; it ends the stream with the converted error.
     */
    @Override
    public Observable<? extends SaveOnlineOrderResponse> call(Throwable throwable) { return Observable.error(ErrorConverter.convert(throwable)); }
}
