package com.elrara.android.api;

import com.elrara.android.business.flight.SaveOnlineOrderResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class SaveOnlineOrderErrorMapper implements Func1<Throwable, bf<? extends SaveOnlineOrderResponse>>{
    final FlightRepository service;

    SaveOnlineOrderErrorMapper(FlightRepository service) {
        this.service = service;
    }

    /**
     * Every throwable from saving the online order goes through ErrorConverter.convert, whatever
     * its type.
     */
    @Override
    public bf<? extends SaveOnlineOrderResponse> call(Throwable throwable) { return bf.a(ErrorConverter.convert(throwable)); }
}
