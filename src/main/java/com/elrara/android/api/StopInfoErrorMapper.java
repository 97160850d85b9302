/*
 * Rewraps failures of a GetStopInfoResponse stream into a new error Observable, passing the
 * throwable through ErrorConverter.convert.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetStopInfoResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class StopInfoErrorMapper implements Func1<Throwable, Observable<? extends GetStopInfoResponse>>{
    final FlightRepository service;

    StopInfoErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetStopInfoResponse> call(Throwable throwable) {
        // Subscribers see no stop info, only a terminal error with the converted throwable.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
