package com.elrara.android.api;

import com.elrara.android.business.account.GetContactResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ContactMapper implements Func1<GetContactResponse, Observable<GetContactResponse>> {
    final FlightRepository service;

    ContactMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetContactResponse> call(GetContactResponse response) {
        // A result of "0" passes the contact response on. Any other result, null included, fails
        // with errorCode parsed, or -1 when it is null or empty.
        return ("0".equals(response.result)) ? Observable.just(response) : Observable.error(new RequestErrorThrowable
                (response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode), response.errorMsg));
    }
}
