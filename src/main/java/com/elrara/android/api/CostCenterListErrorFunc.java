/*
 * Rewrites a failed cost-center list request as an error observable carrying
 * ErrorConverter.convert's result. Its signature fits onErrorResumeNext, so the stream still
 * terminates with onError.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.GetCostCenterListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CostCenterListErrorFunc implements Func1<Throwable, Observable<? extends GetCostCenterListResponse>> {

    final CommonRepository owner;

    CostCenterListErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends GetCostCenterListResponse> call(Throwable throwable) {
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
