/*
 * Fetches one parking order's detail: each call creates ParkingService through HotelApiFactory and
 * wraps the Retrofit observable with ApiCall.
 */
package com.elrara.android.epark.api;

import com.elrara.android.api.HotelApiFactory;
import com.elrara.android.business.epark.FindOrderDetailRequest;
import com.elrara.android.business.epark.ResultModel;
import com.elrara.android.rx.ApiCall;

import rx.Observable;

public final class ParkingOrderApi {
    private ParkingOrderApi() {
    }

    public static Observable<ResultModel> findOrderDetail(FindOrderDetailRequest request) {
        return ApiCall.of(new HotelApiFactory().create(ParkingService.class).findOrderDetail(request));
    }
}
