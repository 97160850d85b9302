package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalOperateResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ApprovalOperateMapper implements Func1<ApprovalOperateResponse, Observable<ApprovalOperateResponse>> {
    final FlightRepository service;

    ApprovalOperateMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<ApprovalOperateResponse> call(ApprovalOperateResponse approvalOperateResp) {
        // The response passes only when result equals "0"; null counts as failure. The failure
        // code comes from errorCode, or is -1 when errorCode is null or empty.
        return ("0".equals(approvalOperateResp.result)) ? Observable.just(approvalOperateResp) : Observable.error(new RequestErrorThrowable
                (approvalOperateResp.errorCode == null || "".equals(approvalOperateResp.errorCode) ? -1 : Integer.parseInt(approvalOperateResp.errorCode), approvalOperateResp.errorMsg));
    }
}
