package com.elrara.android.api;

import com.elrara.android.business.flight.SearchChangeFlightResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SearchChangeFlightMapper implements Func1<SearchChangeFlightResponse, Observable<SearchChangeFlightResponse>> {
    final FlightRepository service;

    SearchChangeFlightMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<SearchChangeFlightResponse> call(SearchChangeFlightResponse searchChangeFlightResp) {
        // A result of "0" passes the response on. Otherwise a non-empty errorCode is parsed, e.g.
        // "8" gives 8, and a null or empty one gives -1.
        return ("0".equals(searchChangeFlightResp.result)) ? Observable.just(searchChangeFlightResp) :
                (searchChangeFlightResp.errorCode != null && !"".equals(searchChangeFlightResp.errorCode) ? Observable.error(new RequestErrorThrowable(Integer.parseInt(searchChangeFlightResp.errorCode), searchChangeFlightResp.errorMsg)) :
                        Observable.error(new RequestErrorThrowable(-1, searchChangeFlightResp.errorMsg)));
    }
}
