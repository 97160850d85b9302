package com.elrara.android.api;

import com.elrara.android.business.flight.SaveApplyRefundResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.bf;
import rx.functions.Func1;

class SaveApplyRefundMapper implements Func1<SaveApplyRefundResponse, bf<Integer>> {
    final FlightRepository service;

    SaveApplyRefundMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<Integer> call(SaveApplyRefundResponse saveApplyRefundResp) {
        // On success only the Integer isSuccess is passed on, not the response. On failure a null
        // errorCode gives -1; numeric text such as "2" gives 2.
        return ("0".equals(saveApplyRefundResp.result)) ? bf.a(saveApplyRefundResp.isSuccess) : bf.a(new RequestErrorThrowable
                (saveApplyRefundResp.errorCode == null ? -1 : Integer.parseInt(saveApplyRefundResp.errorCode), saveApplyRefundResp.errorMsg));
    }
}
