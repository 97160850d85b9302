package com.elrara.android.api;

import com.elrara.android.business.flight.FlightDynamicResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FlightDynamicMapper implements Func1<FlightDynamicResponse, Observable<FlightDynamicResponse>> {
    final FlightRepository service;

    FlightDynamicMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<FlightDynamicResponse> call(FlightDynamicResponse flightDynamicResp) {
        // Only a result of exactly "0" passes the response on; a null result fails. A null or
        // empty errorCode gives -1, and "42" gives 42.
        return ("0".equals(flightDynamicResp.result)) ? Observable.just(flightDynamicResp) : Observable.error(new RequestErrorThrowable
                (flightDynamicResp.errorCode == null || "".equals(flightDynamicResp.errorCode) ? -1 : Integer.parseInt(flightDynamicResp.errorCode), flightDynamicResp.errorMsg));
    }
}
