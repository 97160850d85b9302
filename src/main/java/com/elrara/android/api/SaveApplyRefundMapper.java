package com.elrara.android.api;

import com.elrara.android.business.flight.SaveApplyRefundResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SaveApplyRefundMapper implements Func1<SaveApplyRefundResponse, Observable<Integer>> {
    final FlightRepository service;

    SaveApplyRefundMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<Integer> call(SaveApplyRefundResponse saveApplyRefundResp) {
        // On success only the Integer isSuccess is passed on, not the response. On failure a null
        // or empty errorCode gives -1; numeric text such as "2" gives 2.
        return ("0".equals(saveApplyRefundResp.result)) ? Observable.just(saveApplyRefundResp.isSuccess) : Observable.error(new RequestErrorThrowable
                (saveApplyRefundResp.errorCode == null || "".equals(saveApplyRefundResp.errorCode) ? -1 : Integer.parseInt(saveApplyRefundResp.errorCode), saveApplyRefundResp.errorMsg));
    }
}
