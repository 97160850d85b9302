package com.elrara.android.api;

import com.elrara.android.business.account.GetContactResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class ContactErrorMapper implements Func1<Throwable, bf<? extends GetContactResponse>> {
    final FlightRepository service;

    ContactErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetContactResponse> call(Throwable throwable) {
        // Contact call failures of any type go through ErrorConverter.convert, with no type check
        // here.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
