package com.elrara.android.api;

import com.elrara.android.business.flight.GetRejectReasonResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class RejectReasonMapper implements Func1<GetRejectReasonResponse, Observable<ArrayList<String>>> {
    final FlightRepository service;

    RejectReasonMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<ArrayList<String>> call(GetRejectReasonResponse response) {
        // On success only reasonList is passed on, not the whole response. On failure a null or
        // empty errorCode gives -1; other text goes to Integer.parseInt.
        return ("0".equals(response.result)) ? Observable.just(response.reasonList) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
