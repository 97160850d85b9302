/*
 * Rewrites each failure of the hotel-detail stream through ErrorConverter and returns it as a new
 * error Observable, so subscribers see the converted Throwable, never a recovered value.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelDetailResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelDetailErrorMapper implements Func1<Throwable, Observable<? extends GetHotelDetailResponse>> {
    final HotelRepository repository;

    GetHotelDetailErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelDetailResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
