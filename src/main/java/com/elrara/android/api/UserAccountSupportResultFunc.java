package com.elrara.android.api;

import com.elrara.android.business.account.GetUserAccountSupportResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class UserAccountSupportResultFunc implements Func1<GetUserAccountSupportResponse, Observable<GetUserAccountSupportResponse>> {

    final CommonRepository owner;

    UserAccountSupportResultFunc(CommonRepository target) {
        owner = target;
    }
    
    @Override
    public Observable<GetUserAccountSupportResponse> call(GetUserAccountSupportResponse response) {
        // Success needs a non-null supportList, though an empty list still passes. Otherwise the
        // error carries errorCode parsed as an int, or -1 when it is null or empty.
        if("0".equals(response.result) && response.supportList != null) {
            return Observable.just(response);
        } else {
            return Observable.error(new RequestErrorThrowable(response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
