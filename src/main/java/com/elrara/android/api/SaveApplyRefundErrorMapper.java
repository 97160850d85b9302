/*
 * Converts errors raised while saving a refund application into an error Observable typed for
 * SaveApplyRefundResponse streams.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.SaveApplyRefundResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class SaveApplyRefundErrorMapper implements Func1<Throwable, Observable<? extends SaveApplyRefundResponse>> {
    final FlightRepository service;

    SaveApplyRefundErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends SaveApplyRefundResponse> call(Throwable throwable) {
        // The refund stream still fails: Observable.error emits nothing and ends with whatever
        // ErrorConverter returns.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
