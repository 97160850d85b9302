package com.elrara.android.api;

import com.elrara.android.business.flight.CanSellPriceTicketResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.bf;
import rx.functions.Func1;

class CanSellPriceTicketMapper implements Func1<CanSellPriceTicketResponse, bf<CanSellPriceTicketResponse>>{
    final FlightRepository service;

    CanSellPriceTicketMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<CanSellPriceTicketResponse> call(CanSellPriceTicketResponse canSellPriceTicketResp) {
        // Success requires result "0"; null or any other value fails. On failure a null errorCode
        // gives -1, and text such as "11" is parsed to 11.
        return ("0".equals(canSellPriceTicketResp.result)) ? bf.a(canSellPriceTicketResp) : bf.a(new RequestErrorThrowable
                (canSellPriceTicketResp.errorCode == null ? -1 : Integer.parseInt(canSellPriceTicketResp.errorCode), canSellPriceTicketResp.errorMsg));
    }
}
