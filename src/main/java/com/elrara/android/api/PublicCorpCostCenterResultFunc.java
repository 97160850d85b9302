package com.elrara.android.api;

import com.elrara.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class PublicCorpCostCenterResultFunc implements Func1<GetPublicCorpCostCenterInfoResponse, Observable<GetPublicCorpCostCenterInfoResponse>> {

    final CommonRepository owner;

    PublicCorpCostCenterResultFunc(CommonRepository target) {
        owner = target;
    }
    
    @Override
    public Observable<GetPublicCorpCostCenterInfoResponse> call(GetPublicCorpCostCenterInfoResponse getPublicCorpCostCenterInfoResponse) {
        // Success is judged on result "0" alone, and the payload is passed through unchecked.
        // Otherwise errorCode is parsed to an int, with -1 when it is null or empty.
        if("0".equals(getPublicCorpCostCenterInfoResponse.result)) {
            return Observable.just(getPublicCorpCostCenterInfoResponse);
        } else {
            return Observable.error(new RequestErrorThrowable(getPublicCorpCostCenterInfoResponse.errorCode == null || "".equals(getPublicCorpCostCenterInfoResponse.errorCode) ? -1 : Integer.parseInt(getPublicCorpCostCenterInfoResponse.errorCode),
                    getPublicCorpCostCenterInfoResponse.errorMsg));
        }
    }
}
