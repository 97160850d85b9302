package com.elrara.android.api;

import com.elrara.android.business.flight.ChangeTicketResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class ChangeTicketErrorMapper implements Func1<Throwable, bf<? extends ChangeTicketResponse>> {
    final FlightRepository service;

    ChangeTicketErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends ChangeTicketResponse> call(Throwable throwable) {
        // Every throwable, whatever its type, goes through ErrorConverter.convert; no type is
        // filtered out or handled differently here.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
