/*
 * Turns any Throwable from a GetInsuranceConfigResponse stream into an error Observable carrying
 * ErrorConverter's converted form of it.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetInsuranceConfigResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class InsuranceConfigErrorMapper implements Func1<Throwable, Observable<? extends GetInsuranceConfigResponse>>{
    final FlightRepository service;

    InsuranceConfigErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetInsuranceConfigResponse> call(Throwable throwable) {
        // Emits no insurance config; subscribers get onError with the converted throwable as the
        // stream's only signal.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
