/*
 * Passes a trip-orders response on unchanged when result equals "0"; any other value, null
 * included, becomes a RequestErrorThrowable with code -1 and the server's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelTripOrdersResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetHotelTripOrdersResultMapper implements Func1<GetHotelTripOrdersResponse, Observable<GetHotelTripOrdersResponse>> {
    final HotelRepository repository;

    GetHotelTripOrdersResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelTripOrdersResponse> call(GetHotelTripOrdersResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
