/*
 * Converts a failure while loading a GetFlightOrderListResponse into a failing Observable that
 * carries ErrorConverter's converted throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class FlightOrderListErrorMapper implements Func1<Throwable, Observable<? extends GetFlightOrderListResponse>> {
    final FlightRepository service;

    FlightOrderListErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetFlightOrderListResponse> call(Throwable throwable) {
        // Only onError is signalled; the order list stream gets no fallback response and
        // terminates with the converted error.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
