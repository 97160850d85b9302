package com.elrara.android.api;

import com.elrara.android.business.flight.FlightClassResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class FlightClassMapper implements Func1<FlightClassResponse, Observable<FlightClassResponse>> {
    final FlightRepository service;

    FlightClassMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<FlightClassResponse> call(FlightClassResponse response) {
        // A result of "0" passes the response on. Otherwise a null or empty errorCode gives -1, "4"
        // gives 4, and non-numeric text throws NumberFormatException.
        return ("0".equals(response.result)) ? Observable.just(response) : Observable.error(new RequestErrorThrowable(response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode),
                response.errorMsg));
    }
}
