/*
 * Rewrites a failed business-and-district lookup as an error observable carrying
 * ErrorConverter.convert's result. Its signature fits onErrorResumeNext, so the stream still
 * terminates with onError.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class BusinessByNameErrorFunc implements Func1<Throwable,Observable<? extends GetBusinessAndDistinctByNameResponse>>{

    final CommonRepository owner;

    BusinessByNameErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends GetBusinessAndDistinctByNameResponse> call(Throwable ex) {
        return Observable.error(ErrorConverter.convert(ex));
    }
}
