/*
 * Rewrites a failed public cost-center info request as an error observable carrying
 * ErrorConverter.convert's result. It behaves the same as PublicCorpCostCenterErrorFunc and fits
 * onErrorResumeNext, so the stream still ends in onError.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class PublicCorpCostCenterInfoErrorFunc implements Func1<Throwable, Observable<? extends GetPublicCorpCostCenterInfoResponse>> {

    final CommonRepository owner;

    PublicCorpCostCenterInfoErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends GetPublicCorpCostCenterInfoResponse> call(Throwable throwable) {
        return Observable.error(ErrorConverter.convert(throwable));
    }

}
