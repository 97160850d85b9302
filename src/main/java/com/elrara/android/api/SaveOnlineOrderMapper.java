package com.elrara.android.api;

import com.elrara.android.business.flight.SaveOnlineOrderResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SaveOnlineOrderMapper implements Func1<SaveOnlineOrderResponse, Observable<SaveOnlineOrderResponse>>{
    final FlightRepository service;

    SaveOnlineOrderMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<SaveOnlineOrderResponse> call(SaveOnlineOrderResponse saveOnlineOrderResponse) {
        // Success needs result exactly "0", and a null result counts as failure. A null or empty
        // errorCode gives -1. Non-numeric text makes Integer.parseInt throw NumberFormatException.
        return ("0".equals(saveOnlineOrderResponse.result)) ? Observable.just(saveOnlineOrderResponse) : Observable.error(new RequestErrorThrowable
                (saveOnlineOrderResponse.errorCode == null || "".equals(saveOnlineOrderResponse.errorCode) ? -1 : Integer.parseInt(saveOnlineOrderResponse.errorCode),
                        saveOnlineOrderResponse.errorMsg));
    }
}
