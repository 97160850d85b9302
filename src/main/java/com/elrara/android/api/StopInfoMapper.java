package com.elrara.android.api;

import com.elrara.android.business.flight.GetStopInfoResponse;
import com.elrara.android.business.flight.StopFlightInfo;
import com.elrara.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class StopInfoMapper implements Func1<GetStopInfoResponse, Observable<ArrayList<StopFlightInfo>>>{
    final FlightRepository service;

    StopInfoMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<ArrayList<StopFlightInfo>> call(GetStopInfoResponse response) {
        // On success only flightStops is passed on, not the response itself. A result other than
        // "0" builds RequestErrorThrowable, with -1 when errorCode is null or empty.
        return ("0".equals(response.result)) ? Observable.just(response.flightStops) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
