/*
 * Converts any failure of the trip-orders call through ErrorConverter.convert and keeps it an
 * error, so subscribers get onError with the converted throwable.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelTripOrdersResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelTripOrdersErrorMapper implements Func1<Throwable, Observable<? extends GetHotelTripOrdersResponse>> {
    final HotelRepository repository;

    GetHotelTripOrdersErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelTripOrdersResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
