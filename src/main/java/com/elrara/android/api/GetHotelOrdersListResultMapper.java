/*
 * Accepts an orders-list response when result is "0" and emits it unchanged; for example, a
 * response with result "3" and errorMsg set becomes RequestErrorThrowable(-1, errorMsg) instead.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelOrdersListResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetHotelOrdersListResultMapper implements Func1<GetHotelOrdersListResponse, Observable<GetHotelOrdersListResponse>> {
    final HotelRepository repository;

    GetHotelOrdersListResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelOrdersListResponse> call(GetHotelOrdersListResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
