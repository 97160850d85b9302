/*
 * Handles errors in a GetDeliveryTypesAddressResponse stream by emitting a new error Observable
 * that holds the converted throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetDeliveryTypesAddressResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class DeliveryTypesAddressErrorMapper implements Func1<Throwable, Observable<? extends GetDeliveryTypesAddressResponse>> {
    final FlightRepository service;

    DeliveryTypesAddressErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetDeliveryTypesAddressResponse> call(Throwable throwable) {
        // Subscribers receive onError with ErrorConverter's result and no address response; the
        // original throwable itself is not re-signalled.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
