package com.elrara.android.api;

import com.elrara.android.business.flight.SaveApplyRefundResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class SaveApplyRefundErrorMapper implements Func1<Throwable, bf<? extends SaveApplyRefundResponse>> {
    final FlightRepository service;

    SaveApplyRefundErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends SaveApplyRefundResponse> call(Throwable throwable) {
        // Every throwable from the refund application call is handed to ErrorConverter.convert,
        // whatever its type.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
