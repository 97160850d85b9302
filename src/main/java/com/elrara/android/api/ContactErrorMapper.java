/*
 * Converts failures of a GetContactResponse stream into an error Observable, so contact requests
 * fail with the converted throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.GetContactResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class ContactErrorMapper implements Func1<Throwable, Observable<? extends GetContactResponse>> {
    final FlightRepository service;

    ContactErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetContactResponse> call(Throwable throwable) {
        // The Observable returned here fails at once with the converted error and emits no contact
        // response.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
