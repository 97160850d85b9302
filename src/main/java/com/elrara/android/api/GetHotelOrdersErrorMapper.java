/*
 * Replaces any failure of the hotel-orders call with the throwable from ErrorConverter.convert and
 * re-emits it as an error, so the stream still ends in onError, never with a fallback value.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelOrdersResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelOrdersErrorMapper implements Func1<Throwable, Observable<? extends GetHotelOrdersResponse>> {
    final HotelRepository repository;

    GetHotelOrdersErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelOrdersResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
