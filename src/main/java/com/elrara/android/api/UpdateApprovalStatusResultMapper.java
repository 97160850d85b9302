/*
 * Passes an approval-status reply downstream as a single item when its result is "0", and turns
 * any other reply into an error stream carrying code -1 and the server's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.UpdateApprovalStatusResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class UpdateApprovalStatusResultMapper implements Func1<UpdateApprovalStatusResponse, Observable<UpdateApprovalStatusResponse>> {
    final HotelRepository repository;

    UpdateApprovalStatusResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<UpdateApprovalStatusResponse> call(UpdateApprovalStatusResponse response) {
        // Calling equals on the literal means a null result fails the check and becomes an error
        // rather than a NullPointerException.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
