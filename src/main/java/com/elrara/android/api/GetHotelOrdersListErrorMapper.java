/*
 * For the orders-list stream, each incoming Throwable is handed to ErrorConverter and the result
 * is raised again with Observable.error, so the stream stays failed.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelOrdersListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelOrdersListErrorMapper implements Func1<Throwable, Observable<? extends GetHotelOrdersListResponse>> {
    final HotelRepository repository;

    GetHotelOrdersListErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelOrdersListResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
