package com.elrara.android.api;

import com.elrara.android.business.flight.GetFlightOrderShortListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class FlightOrderShortListErrorMapper implements Func1<Throwable, bf<? extends GetFlightOrderShortListResponse>> {
    final FlightRepository service;

    FlightOrderShortListErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetFlightOrderShortListResponse> call(Throwable throwable) {
        // Every throwable from the short order list call goes through ErrorConverter.convert, with
        // no type check here.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
