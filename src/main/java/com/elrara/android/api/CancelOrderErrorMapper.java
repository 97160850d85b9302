/*
 * Converts a Throwable raised while cancelling an order into an error Observable typed for
 * CancelOrderResponse streams.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.CancelOrderResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CancelOrderErrorMapper implements Func1<Throwable, Observable<? extends CancelOrderResponse>> {
    final FlightRepository service;

    CancelOrderErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends CancelOrderResponse> call(Throwable throwable) {
        // Nothing is recovered here: the Observable emits no item and fails with ErrorConverter's
        // result for this throwable.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
