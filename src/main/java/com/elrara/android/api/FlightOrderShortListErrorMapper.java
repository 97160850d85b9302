/*
 * Maps errors in a GetFlightOrderShortListResponse stream to a new error Observable whose
 * throwable comes from ErrorConverter.convert.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetFlightOrderShortListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class FlightOrderShortListErrorMapper implements Func1<Throwable, Observable<? extends GetFlightOrderShortListResponse>> {
    final FlightRepository service;

    FlightOrderShortListErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetFlightOrderShortListResponse> call(Throwable throwable) {
        // Keeps the stream in the error state: no short-list response is emitted, only the
        // converted throwable.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
