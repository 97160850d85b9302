/*
 * Swaps each failure from the warranty-info submission for the Throwable that ErrorConverter
 * returns, delivered as an error Observable, so the stream still ends in failure.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.SubmitWarrantyInfoResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class SubmitWarrantyInfoErrorMapper implements Func1<Throwable, Observable<? extends SubmitWarrantyInfoResponse>> {
    final HotelRepository repository;

    SubmitWarrantyInfoErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends SubmitWarrantyInfoResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
