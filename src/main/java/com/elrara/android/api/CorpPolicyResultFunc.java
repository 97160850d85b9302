package com.elrara.android.api;

import com.elrara.android.business.account.CorpPolicyResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class CorpPolicyResultFunc implements Func1<CorpPolicyResponse, Observable<CorpPolicyResponse>> {

    final AccountService owner;
    
    CorpPolicyResultFunc(AccountService target) {
        owner = target;
    }

    @Override
    public Observable<CorpPolicyResponse> call(CorpPolicyResponse response) {
        // A null response is handled here. It fails with the fixed code 2451 and the fixed message
        // rather than reaching the field reads below.
        if(response == null)
            return Observable.error(new RequestErrorThrowable(2451, "获取数据失败"));
        if("0".equals(response.result)) {
            return Observable.just(response);
        }
        else {
            // Same rule as the other result funcs: a null or empty errorCode reports -1, and any
            // other value must parse as an int.
            return response.errorCode == null || "".equals(response.errorCode) ? Observable.<CorpPolicyResponse>error(new RequestErrorThrowable(-1, response.errorMsg))
                    : Observable.<CorpPolicyResponse>error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
        }
    }
}
