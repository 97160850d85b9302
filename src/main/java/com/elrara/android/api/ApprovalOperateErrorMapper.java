/*
 * Rewraps any failure in a stream of ApprovalOperateResponse values, in the Func1 shape that
 * onErrorResumeNext accepts.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalOperateResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class ApprovalOperateErrorMapper implements Func1<Throwable, Observable<? extends ApprovalOperateResponse>> {
    final FlightRepository service;

    ApprovalOperateErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends ApprovalOperateResponse> call(Throwable throwable) {
        // Emits no response; the stream still ends in error, now carrying whatever
        // ErrorConverter.convert returns.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
