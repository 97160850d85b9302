/*
 * A non-instantiable static entry point for fetching hotel trip orders. Each call builds a new
 * HotelRepository and returns its observable, so calls share nothing.
 */
package com.elrara.android.hotel.api;

import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.GetHotelTripOrdersRequest;
import com.elrara.android.business.hotel.GetHotelTripOrdersResponse;

import rx.Observable;

public final class HotelOrderApi {
    private HotelOrderApi() {
    }

    public static Observable<GetHotelTripOrdersResponse> getHotelTripOrders(GetHotelTripOrdersRequest request) {
        return new HotelRepository().getHotelTripOrders(request);
    }
}
