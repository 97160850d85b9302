package com.elrara.android.api;

import com.elrara.android.business.comm.CheckApprovalResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CheckApprovalResultFunc implements Func1<CheckApprovalResponse, Observable<CheckApprovalResponse>> {

    final CommonRepository owner;

    CheckApprovalResultFunc(CommonRepository target) {
        owner = target;
    }
    
    @Override
    public Observable<CheckApprovalResponse> call(CheckApprovalResponse checkApprovalResponse) {
        // Success needs both result "0" and a non-null checkApprovalResult, so downstream code may
        // read that field without a null check. A failing response with a null or empty
        // errorCode reports -1.
        if("0".equals(checkApprovalResponse.result) && checkApprovalResponse.checkApprovalResult != null) {
            return Observable.just(checkApprovalResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(checkApprovalResponse.errorCode == null || "".equals(checkApprovalResponse.errorCode) ? -1 : Integer.parseInt(checkApprovalResponse.errorCode),
                    checkApprovalResponse.errorMsg));
        }
    }
}
