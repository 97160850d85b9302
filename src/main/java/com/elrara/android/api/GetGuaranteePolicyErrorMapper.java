/*
 * Converts any failure on the guarantee-policy stream with ErrorConverter and re-emits it as an
 * error; the response type appears only in the signature, and no item is ever emitted.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetGuaranteePolicyResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetGuaranteePolicyErrorMapper implements Func1<Throwable, Observable<? extends GetGuaranteePolicyResponse>> {
    final HotelRepository repository;

    GetGuaranteePolicyErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetGuaranteePolicyResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
