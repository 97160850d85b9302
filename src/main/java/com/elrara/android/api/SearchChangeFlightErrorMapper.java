/*
 * Turns errors from a SearchChangeFlightResponse stream into a failing Observable carrying the
 * throwable after ErrorConverter converts it.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.SearchChangeFlightResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class SearchChangeFlightErrorMapper implements Func1<Throwable, Observable<? extends SearchChangeFlightResponse>> {
    final FlightRepository service;

    SearchChangeFlightErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends SearchChangeFlightResponse> call(Throwable throwable) {
        // No change-flight result is emitted; the returned Observable signals only onError with
        // the converted throwable.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
