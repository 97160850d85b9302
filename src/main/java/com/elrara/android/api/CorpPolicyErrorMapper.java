/*
 * Rewraps failures of a CorpPolicyResponse stream; unlike most siblings it holds an AccountService
 * rather than a FlightRepository.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.CorpPolicyResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class CorpPolicyErrorMapper implements Func1<Throwable,Observable<? extends CorpPolicyResponse>> {
    final AccountService service;

    CorpPolicyErrorMapper(AccountService service) {
        this.service = service;
    }

    @Override
    public Observable<? extends CorpPolicyResponse> call(Throwable throwable) {
        // Produces only an error signal, carrying what ErrorConverter.convert returns for the
        // given throwable, never a policy response.
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
