/*
 * Turns failures of a FlightClassResponse stream into a failing Observable that carries the
 * throwable after ErrorConverter converts it.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.FlightClassResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class FlightClassErrorMapper implements Func1<Throwable, Observable<? extends FlightClassResponse>> {
    final FlightRepository service;

    FlightClassErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends FlightClassResponse> call(Throwable throwable) {
        // No flight class response is substituted; the returned Observable ends immediately with
        // the converted error.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
