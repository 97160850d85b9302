/*
 * Handles a failed FlightSearchResponse stream by returning an error Observable that holds the
 * throwable as ErrorConverter converts it.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.FlightSearchResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class FlightSearchErrorMapper implements Func1<Throwable, Observable<? extends FlightSearchResponse>> {
    final FlightRepository service;

    FlightSearchErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends FlightSearchResponse> call(Throwable throwable) {
        // Nothing is retried or substituted; the returned Observable fails at once with the
        // converted error.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
