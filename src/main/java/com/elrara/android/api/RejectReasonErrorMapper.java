/*
 * Rewraps failures in a GetRejectReasonResponse stream as a new error Observable built from
 * ErrorConverter.convert of the throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetRejectReasonResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class RejectReasonErrorMapper implements Func1<Throwable, Observable<? extends GetRejectReasonResponse>> {
    final FlightRepository service;

    RejectReasonErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetRejectReasonResponse> call(Throwable throwable) {
        // Produces no reject reason response, only a terminal error carrying the converted
        // throwable.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
