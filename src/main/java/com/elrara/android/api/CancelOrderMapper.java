package com.elrara.android.api;

import com.elrara.android.business.flight.CancelOrderResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CancelOrderMapper implements Func1<CancelOrderResponse, Observable<CancelOrderResponse>> {
    final FlightRepository service;

    CancelOrderMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<CancelOrderResponse> call(CancelOrderResponse cancelOrderResp) {
        // A result of "0" passes the response on. Otherwise a null or empty errorCode gives -1, "6"
        // gives 6, and non-numeric text throws NumberFormatException.
        return ("0".equals(cancelOrderResp.result)) ? Observable.just(cancelOrderResp) : Observable.error(new RequestErrorThrowable
                (cancelOrderResp.errorCode == null || "".equals(cancelOrderResp.errorCode) ? -1 : Integer.parseInt(cancelOrderResp.errorCode), cancelOrderResp.errorMsg));
    }
}
