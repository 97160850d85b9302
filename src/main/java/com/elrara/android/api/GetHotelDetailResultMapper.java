/*
 * Checks the result code of a hotel-detail response: "0" emits the response as the single item,
 * while anything else, such as "1" or null, ends the stream with a RequestErrorThrowable carrying
 * -1 and the response's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelDetailResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetHotelDetailResultMapper implements Func1<GetHotelDetailResponse, Observable<GetHotelDetailResponse>> {
    final HotelRepository repository;

    GetHotelDetailResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelDetailResponse> call(GetHotelDetailResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
