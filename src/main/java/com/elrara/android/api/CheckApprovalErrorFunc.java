/*
 * Rewrites a failed approval check as an error observable carrying ErrorConverter.convert's
 * result. Its signature fits onErrorResumeNext, so the stream still terminates with onError rather
 * than a value.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.CheckApprovalResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CheckApprovalErrorFunc implements Func1<Throwable, Observable<? extends CheckApprovalResponse>> {

    final CommonRepository owner;

    CheckApprovalErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends CheckApprovalResponse> call(Throwable throwable) {
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
