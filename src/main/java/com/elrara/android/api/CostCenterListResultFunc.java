package com.elrara.android.api;

import com.elrara.android.business.comm.GetCostCenterListResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CostCenterListResultFunc implements Func1<GetCostCenterListResponse, Observable<GetCostCenterListResponse>> {

    final CommonRepository owner;

    CostCenterListResultFunc(CommonRepository target) {
        owner = target;
    }
    
    @Override
    public Observable<GetCostCenterListResponse> call(GetCostCenterListResponse response) {
        // Only result "0" counts as success, so a null or any other result becomes an error. A
        // null or empty errorCode maps to -1; otherwise errorCode must parse as an int.
        if("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            return Observable.error(new RequestErrorThrowable(response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
