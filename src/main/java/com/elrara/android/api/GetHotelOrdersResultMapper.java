/*
 * Result gate for GetHotelOrders responses, separate from the orders-list one: "0" yields the
 * response, and every other result value, null included, yields a RequestErrorThrowable with code
 * -1 and errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelOrdersResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetHotelOrdersResultMapper implements Func1<GetHotelOrdersResponse, Observable<GetHotelOrdersResponse>> {
    final HotelRepository repository;

    GetHotelOrdersResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelOrdersResponse> call(GetHotelOrdersResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
