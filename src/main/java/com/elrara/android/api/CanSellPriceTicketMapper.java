package com.elrara.android.api;

import com.elrara.android.business.flight.CanSellPriceTicketResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CanSellPriceTicketMapper implements Func1<CanSellPriceTicketResponse, Observable<CanSellPriceTicketResponse>>{
    final FlightRepository service;

    CanSellPriceTicketMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<CanSellPriceTicketResponse> call(CanSellPriceTicketResponse canSellPriceTicketResp) {
        // Success requires result "0"; null or any other value fails. On failure a null or empty
        // errorCode gives -1, and text such as "11" is parsed to 11.
        return ("0".equals(canSellPriceTicketResp.result)) ? Observable.just(canSellPriceTicketResp) : Observable.error(new RequestErrorThrowable
                (canSellPriceTicketResp.errorCode == null || "".equals(canSellPriceTicketResp.errorCode) ? -1 : Integer.parseInt(canSellPriceTicketResp.errorCode), canSellPriceTicketResp.errorMsg));
    }
}
