package com.elrara.android.api;

import com.elrara.android.business.flight.GetDeliveryTypesAddressResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.bf;
import rx.functions.Func1;

class DeliveryTypesAddressErrorMapper implements Func1<Throwable, bf<? extends GetDeliveryTypesAddressResponse>> {
    final FlightRepository service;

    DeliveryTypesAddressErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<? extends GetDeliveryTypesAddressResponse> call(Throwable throwable) {
        // Every throwable from the delivery types address call goes through ErrorConverter.convert
        // unchanged in type.
        return bf.a(ErrorConverter.convert(throwable));
    }
}
