package com.elrara.android.api;

import com.elrara.android.business.flight.GetDeliveryTypesAddressResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class DeliveryTypesAddressMapper implements Func1<GetDeliveryTypesAddressResponse, Observable<GetDeliveryTypesAddressResponse>> {
    final FlightRepository service;

    DeliveryTypesAddressMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetDeliveryTypesAddressResponse> call(GetDeliveryTypesAddressResponse response) {
        // "0".equals guards a null result, which counts as failure. A null or empty errorCode gives
        // -1. A non-numeric errorCode makes parseInt throw NumberFormatException.
        return ("0".equals(response.result)) ? Observable.just(response) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
