package com.elrara.android.api;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class FlightOrderListErrorMapper implements Func1<Throwable, bf<? extends GetFlightOrderListResponse>> {
    final FlightRepository service;

    FlightOrderListErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetFlightOrderListResponse> call(Throwable throwable) {
        // All throwables from the order list call are handed to ErrorConverter.convert, with no
        // check on their type.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
