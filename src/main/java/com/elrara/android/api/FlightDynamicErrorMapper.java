/*
 * Rewraps errors from a FlightDynamicResponse stream as a new error Observable, with the throwable
 * passed through ErrorConverter.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.FlightDynamicResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class FlightDynamicErrorMapper implements Func1<Throwable, Observable<? extends FlightDynamicResponse>> {
    final FlightRepository service;

    FlightDynamicErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends FlightDynamicResponse> call(Throwable throwable) {
        // Emits no item; each incoming throwable leaves as whatever ErrorConverter.convert maps it
        // to.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
