package com.elrara.android.api;

import com.elrara.android.business.flight.SaveOnlineOrderResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.bf;
import rx.functions.Func1;

class SaveOnlineOrderMapper implements Func1<SaveOnlineOrderResponse, bf<SaveOnlineOrderResponse>>{
    final FlightRepository service;

    SaveOnlineOrderMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<SaveOnlineOrderResponse> call(SaveOnlineOrderResponse saveOnlineOrderResponse) {
        // Success needs result exactly "0", and a null result counts as failure. A null errorCode
        // gives -1. Empty or non-numeric text makes Integer.parseInt throw NumberFormatException.
        return ("0".equals(saveOnlineOrderResponse.result)) ? bf.a(saveOnlineOrderResponse) : bf.a(new RequestErrorThrowable
                (saveOnlineOrderResponse.errorCode == null ? -1 : Integer.parseInt(saveOnlineOrderResponse.errorCode),
                        saveOnlineOrderResponse.errorMsg));
    }
}
