/*
 * Judges a GetBusinessAndDistinctByNameResponse inside flatMap, passing the whole response on
 * success and a RequestErrorThrowable otherwise.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class BusinessByNameResultFunc implements Func1<GetBusinessAndDistinctByNameResponse, Observable<GetBusinessAndDistinctByNameResponse>>{

    final CommonRepository owner;

    BusinessByNameResultFunc(CommonRepository target){
        owner = target;
    }

    @Override
    public Observable<GetBusinessAndDistinctByNameResponse> call(GetBusinessAndDistinctByNameResponse getBusinessAndDistinctByNameResponse) {
        // Only result "0" counts as success, so a null result fails too; the payload fields are
        // not checked before the response is emitted.
        if("0".equals(getBusinessAndDistinctByNameResponse.result)) {
            return Observable.just(getBusinessAndDistinctByNameResponse);
        } else {
            // errorCode null or "" gives -1, and "42" gives 42; a non-numeric code makes
            // Integer.parseInt throw NumberFormatException instead.
            return Observable.error(new RequestErrorThrowable(getBusinessAndDistinctByNameResponse.errorCode == null || "".equals(getBusinessAndDistinctByNameResponse.errorCode) ? -1 : Integer.parseInt(getBusinessAndDistinctByNameResponse.errorCode),
                    getBusinessAndDistinctByNameResponse.errorMsg));
        }
    }
}
