/*
 * Keeps a failed hotel-list search failing, but swaps its throwable for the one
 * ErrorConverter.convert builds before onError reaches subscribers.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.HotelListSearchResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class HotelListSearchErrorMapper implements Func1<Throwable, Observable<? extends HotelListSearchResponse>> {
    final HotelRepository repository;

    HotelListSearchErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends HotelListSearchResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
