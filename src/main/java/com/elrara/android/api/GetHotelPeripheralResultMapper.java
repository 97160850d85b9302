/*
 * Emits a hotel-peripheral response only when its result string is exactly "0"; a value such as "
 * 0" or "00" also fails the check and gives RequestErrorThrowable(-1, errorMsg).
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelPeripheralResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetHotelPeripheralResultMapper implements Func1<GetHotelPeripheralResponse, Observable<GetHotelPeripheralResponse>> {
    final HotelRepository repository;

    GetHotelPeripheralResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelPeripheralResponse> call(GetHotelPeripheralResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
