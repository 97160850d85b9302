package com.elrara.android.api;

import com.elrara.android.business.flight.FlightListModel;
import com.elrara.android.business.flight.FlightSearchResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class FlightSearchResultFunc implements Func1<FlightSearchResponse, Observable<ArrayList<FlightListModel>>> {

    final FlightRepository owner;

    FlightSearchResultFunc(FlightRepository target) {
        owner = target;
    }

    @Override
    public Observable<ArrayList<FlightListModel>> call(FlightSearchResponse response) {
        // Unwraps to response.flights. Null flights fail even on result "0", while an empty list
        // is emitted as is. A null or empty errorCode reports -1.
        if("0".equals(response.result) && response.flights != null) {
            return Observable.just(response.flights);
        } else {
            return Observable.error(new RequestErrorThrowable(response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
