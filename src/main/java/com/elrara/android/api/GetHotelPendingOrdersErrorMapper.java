/*
 * Re-raises a failed pending-orders call as an error, after ErrorConverter.convert has turned the
 * original throwable into the one subscribers receive; no default list is substituted.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelPendingOrdersResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelPendingOrdersErrorMapper implements Func1<Throwable, Observable<? extends GetHotelPendingOrdersResponse>> {
    final HotelRepository repository;

    GetHotelPendingOrdersErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelPendingOrdersResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
