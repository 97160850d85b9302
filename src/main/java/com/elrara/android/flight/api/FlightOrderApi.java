/*
 * Static entry to the flight order list; each call goes through a new FlightRepository.
 */
package com.elrara.android.flight.api;

import com.elrara.android.api.FlightRepository;
import com.elrara.android.business.flight.GetFlightOrderListRequest;
import com.elrara.android.business.flight.GetFlightOrderListResponse;

import rx.Observable;

public final class FlightOrderApi {
    private FlightOrderApi() {
    }

    public static Observable<GetFlightOrderListResponse> getFlightOrderList(GetFlightOrderListRequest request) {
        return new FlightRepository().getFlightOrderList(request);
    }
}
