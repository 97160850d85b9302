/*
 * Turns an error from a ChangeTicketResponse stream into a fresh failing Observable built around
 * the converted throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.ChangeTicketResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class ChangeTicketErrorMapper implements Func1<Throwable, Observable<? extends ChangeTicketResponse>> {
    final FlightRepository service;

    ChangeTicketErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends ChangeTicketResponse> call(Throwable throwable) {
        // Re-signals the failure rather than swallowing it, and passes every throwable through
        // ErrorConverter.convert first.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
