package com.elrara.android.api;

import com.elrara.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class PublicCorpCostCenterFailFunc implements Func1<GetPublicCorpCostCenterInfoResponse, Observable<GetPublicCorpCostCenterInfoResponse>> {

    final CommonRepository owner;

    PublicCorpCostCenterFailFunc(CommonRepository target) {
        owner = target;
    }
    
    // Always turns the response into an error, whatever its result.
    @Override
    public Observable<GetPublicCorpCostCenterInfoResponse> call(GetPublicCorpCostCenterInfoResponse getPublicCorpCostCenterInfoResponse) {
        // Even a response with result "0" ends as onError here. errorCode maps to -1 when null or
        // empty and must otherwise parse as an int.
        return Observable.error(new RequestErrorThrowable(getPublicCorpCostCenterInfoResponse.errorCode == null || "".equals(getPublicCorpCostCenterInfoResponse.errorCode) ? -1 : Integer.parseInt(getPublicCorpCostCenterInfoResponse.errorCode),
                getPublicCorpCostCenterInfoResponse.errorMsg));
    }
}
