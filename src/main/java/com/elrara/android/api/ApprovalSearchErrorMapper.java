package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalSearchResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class ApprovalSearchErrorMapper implements Func1<Throwable, bf<? extends ApprovalSearchResponse>> {
    final FlightRepository service;

    ApprovalSearchErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends ApprovalSearchResponse> call(Throwable throwable) {
        // Any throwable from the approval search call is handed to ErrorConverter.convert, with no
        // branching on its type.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
