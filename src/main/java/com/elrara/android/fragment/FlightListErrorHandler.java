package com.elrara.android.fragment;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.cache.AppCache;

class FlightListErrorHandler implements rx.functions.Action1<Throwable> {
    final ScheduleLoader owner;

    FlightListErrorHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    /**
     * As FlightOrdersErrorHandler: the cached list with the error counted; a cached empty list
     * ends the source without error; no cache counts the error.
     */
    @Override
    public void call(Throwable error) {
        GetFlightOrderListResponse response = (GetFlightOrderListResponse) AppCache.getInstance()
                .get(GetFlightOrderListResponse.class.getName());
        if (response == null) {
            owner.appendItems(null, error);
        } else if (response.orderData == null || response.orderData.orderLists.size() == 0) {
            owner.appendItems(null, null);
        } else {
            owner.handleFlightOrders(response.orderData.orderLists, error);
        }
    }
}
