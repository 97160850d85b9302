/*
 * Lets an image-list response through only when result equals "0"; otherwise the error carries the
 * fixed code -1 with the server's errorMsg, which may itself be null.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelImageListResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class GetHotelImageListResultMapper implements Func1<GetHotelImageListResponse, Observable<GetHotelImageListResponse>> {
    final HotelRepository repository;

    GetHotelImageListResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<GetHotelImageListResponse> call(GetHotelImageListResponse response) {
        // A null result compares as unequal here rather than throwing.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
