/*
 * Gives GetAPIChangeRuleResponse streams an error handler that replaces the incoming throwable
 * with ErrorConverter's converted form.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.GetAPIChangeRuleResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class ChangeRuleErrorMapper implements Func1<Throwable, Observable<? extends GetAPIChangeRuleResponse>> {
    final FlightRepository service;

    ChangeRuleErrorMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<? extends GetAPIChangeRuleResponse> call(Throwable throwable) {
        // The result never emits a response, so subscribers always see onError rather than a
        // fallback value.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
