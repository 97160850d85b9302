/*
 * Maps a failure of the image-list call through ErrorConverter and emits the converted Throwable
 * as an error; the stream is never resumed with an image list.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelImageListResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class GetHotelImageListErrorMapper implements Func1<Throwable, Observable<? extends GetHotelImageListResponse>> {
    final HotelRepository repository;

    GetHotelImageListErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends GetHotelImageListResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
