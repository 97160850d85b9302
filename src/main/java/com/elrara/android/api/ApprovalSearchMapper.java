package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalSearchResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ApprovalSearchMapper implements Func1<ApprovalSearchResponse, Observable<ApprovalSearchResponse>> {
    final FlightRepository service;

    ApprovalSearchMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<ApprovalSearchResponse> call(ApprovalSearchResponse approvalSearchResp) {
        // This follows the shared rule in nested branches. When errorCode is null or empty, the
        // code is -1; otherwise "5" gives 5, and non-numeric text throws NumberFormatException.
        return ("0".equals(approvalSearchResp.result)) ? Observable.just(approvalSearchResp) :
                (approvalSearchResp.errorCode != null && !"".equals(approvalSearchResp.errorCode) ? Observable.error(new RequestErrorThrowable(Integer.parseInt(approvalSearchResp.errorCode), approvalSearchResp.errorMsg)) :
                        Observable.error(new RequestErrorThrowable(-1, approvalSearchResp.errorMsg)));
    }
}
