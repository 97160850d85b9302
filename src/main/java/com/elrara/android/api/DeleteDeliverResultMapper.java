/*
 * Turns a delivery-address delete response into either the response itself or a
 * RequestErrorThrowable, so a flatMap chain sees non-success results as stream errors.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.DeleteDeliverResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class DeleteDeliverResultMapper implements Func1<DeleteDeliverResponse, Observable<DeleteDeliverResponse>> {
    final AccountService service;

    DeleteDeliverResultMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public Observable<DeleteDeliverResponse> call(final DeleteDeliverResponse response) {
        // A null response gets the fixed code 2451, since there are no fields to read.
        if (response == null) {
            return Observable.error(new RequestErrorThrowable(2451,
                    "获取数据失败"));
        } else if ("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            // Without an errorCode, or with an empty one, the error code falls back to -1.
            if (response.errorCode == null || "".equals(response.errorCode)) {
                return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
            } else {
                // errorCode is text, so "1003" becomes code 1003; a non-numeric value such as "E1"
                // makes parseInt throw NumberFormatException.
                return Observable.error(new RequestErrorThrowable(Integer.parseInt(response.errorCode), response.errorMsg));
            }
        }
    }
}
