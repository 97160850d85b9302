package com.elrara.android.api;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FlightOrderListMapper implements Func1<GetFlightOrderListResponse, Observable<GetFlightOrderListResponse>> {
    final FlightRepository service;

    FlightOrderListMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetFlightOrderListResponse> call(GetFlightOrderListResponse response) {
        // The response is passed on only when result equals "0". Any other value, null included,
        // builds RequestErrorThrowable; a null or empty errorCode gives -1.
        return ("0".equals(response.result)) ?  Observable.just(response) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
