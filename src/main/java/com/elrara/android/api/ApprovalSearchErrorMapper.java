/*
 * Maps a failure in an ApprovalSearchResponse stream to a new error Observable, so the stream ends
 * with a converted throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalSearchResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class ApprovalSearchErrorMapper implements Func1<Throwable, Observable<? extends ApprovalSearchResponse>> {
    final FlightRepository service;

    ApprovalSearchErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends ApprovalSearchResponse> call(Throwable throwable) {
        // The wildcard return type lets this fit a stream of ApprovalSearchResponse, though only
        // onError is ever signalled.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
