/*
 * Rewrites a failed can-sell-price request as an error observable carrying
 * ErrorConverter.convert's result. FlightRepository.checkCanSellPriceTicket installs it with
 * onErrorResumeNext, so the stream still ends in onError.
 */
package com.elrara.android.api;

import com.elrara.android.business.flight.CanSellPriceTicketResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CanSellPriceErrorFunc implements Func1<Throwable, Observable<? extends CanSellPriceTicketResponse>> {

    final FlightRepository owner;
    
    CanSellPriceErrorFunc(FlightRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends CanSellPriceTicketResponse> call(Throwable throwable) {
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
