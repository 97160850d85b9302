package com.elrara.android.api;

import com.elrara.android.business.flight.GetAPIChangeRuleResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ChangeRuleMapper implements Func1<GetAPIChangeRuleResponse, Observable<GetAPIChangeRuleResponse>> {
    final FlightRepository service;

    ChangeRuleMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetAPIChangeRuleResponse> call(GetAPIChangeRuleResponse response) {
        // A result of "0" passes the response through unchanged. Otherwise a null or empty
        // errorCode becomes -1; non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        return ("0".equals(response.result)) ? Observable.just(response) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
