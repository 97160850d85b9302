package com.elrara.android.api;

import com.elrara.android.business.flight.GetFlightOrderShortListResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FlightOrderShortListMapper implements Func1<GetFlightOrderShortListResponse, Observable<GetFlightOrderShortListResponse>> {
    final FlightRepository service;

    FlightOrderShortListMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetFlightOrderShortListResponse> call(GetFlightOrderShortListResponse response) {
        // A result of "0" passes the response on. Otherwise errorCode "3" gives code 3, and null or
        // empty gives -1; non-numeric text throws NumberFormatException.
        return ("0".equals(response.result)) ? Observable.just(response) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
