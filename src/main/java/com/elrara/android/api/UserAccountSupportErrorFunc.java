/*
 * Rewrites a failed user-account-support request as an error observable carrying
 * ErrorConverter.convert's result. Its signature fits onErrorResumeNext, so the stream still
 * terminates with onError.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.GetUserAccountSupportResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class UserAccountSupportErrorFunc implements Func1<Throwable, Observable<? extends GetUserAccountSupportResponse>> {

    final CommonRepository owner;

    UserAccountSupportErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends GetUserAccountSupportResponse> call(Throwable throwable) {
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
