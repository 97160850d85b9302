/*
 * Maps any Throwable in a GetDeliveryTypesResponse stream to an error Observable built from
 * ErrorConverter's conversion of it.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetDeliveryTypesResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class DeliveryTypesErrorMapper implements Func1<Throwable, Observable<? extends GetDeliveryTypesResponse>> {
    final FlightRepository service;

    DeliveryTypesErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetDeliveryTypesResponse> call(Throwable throwable) {
        // The stream keeps failing: Observable.error emits no item, only the converted throwable
        // as its terminal signal.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
