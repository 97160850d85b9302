package com.elrara.android.api;

import com.elrara.android.business.flight.GetDeliveryTypesResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class DeliveryTypesMapper implements Func1<GetDeliveryTypesResponse, Observable<GetDeliveryTypesResponse>> {
    final FlightRepository service;

    DeliveryTypesMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetDeliveryTypesResponse> call(GetDeliveryTypesResponse response) {
        // As in the sibling mappers, an empty errorCode also becomes -1, so parseInt only sees
        // non-empty text, e.g. "12" gives 12.
        return ("0".equals(response.result)) ? Observable.just(response) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
