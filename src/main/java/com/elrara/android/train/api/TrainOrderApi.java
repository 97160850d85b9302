/*
 * Fetches trip orders and supplies the TrainService that TrainApi also uses.
 */
package com.elrara.android.train.api;

import com.elrara.android.api.HotelApiFactory;
import com.elrara.android.business.train.GetTripOrdersRequest;
import com.elrara.android.business.train.GetTripOrdersResponse;
import com.elrara.android.rx.ApiCall;

import rx.Observable;

public final class TrainOrderApi {
    private TrainOrderApi() {
    }

    /**
     * Builds the service through a new HotelApiFactory on each call.
     */
    static TrainService service() {
        return new HotelApiFactory().create(TrainService.class);
    }

    public static Observable<GetTripOrdersResponse> getTripOrders(GetTripOrdersRequest request) {
        return ApiCall.of(service().getTripOrders(request));
    }
}
