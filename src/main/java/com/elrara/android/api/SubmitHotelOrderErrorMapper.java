/*
 * Each failure of the order submission is run through ErrorConverter and re-emitted as an error;
 * the submission is not retried or resumed here.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.SubmitHotelOrderResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class SubmitHotelOrderErrorMapper implements Func1<Throwable, Observable<? extends SubmitHotelOrderResponse>> {
    final HotelRepository repository;

    SubmitHotelOrderErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends SubmitHotelOrderResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
