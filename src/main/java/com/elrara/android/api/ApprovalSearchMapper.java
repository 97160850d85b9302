package com.elrara.android.api;

import com.elrara.android.business.flight.ApprovalSearchResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.bf;
import rx.functions.Func1;

class ApprovalSearchMapper implements Func1<ApprovalSearchResponse, bf<ApprovalSearchResponse>> {
    final FlightRepository service;

    ApprovalSearchMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public bf<ApprovalSearchResponse> call(ApprovalSearchResponse approvalSearchResp) {
        // This follows the shared rule in nested branches. When errorCode is null,
        // Integer.parseInt("-1") gives -1; otherwise "5" gives 5, and non-numeric text throws
        // NumberFormatException.
        return ("0".equals(approvalSearchResp.result)) ? bf.a(approvalSearchResp) :
                (approvalSearchResp.errorCode != null ? bf.a(new RequestErrorThrowable(Integer.parseInt(approvalSearchResp.errorCode), approvalSearchResp.errorMsg)) :
                        bf.a(new RequestErrorThrowable(Integer.parseInt("-1"), approvalSearchResp.errorMsg)));
    }
}
