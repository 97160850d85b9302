/*
 * Gate for guarantee-policy responses: result "0" lets the response through unchanged, while any
 * other code, or a null result, fails the stream with RequestErrorThrowable(-1, errorMsg).
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetGuaranteePolicyResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetGuaranteePolicyResultMapper implements Func1<GetGuaranteePolicyResponse, Observable<GetGuaranteePolicyResponse>> {
    final HotelRepository repository;

    GetGuaranteePolicyResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetGuaranteePolicyResponse> call(GetGuaranteePolicyResponse response) {
        // Calling equals on the constant keeps a null result from throwing.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
