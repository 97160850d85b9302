package com.elrara.android.fragment;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.cache.AppCache;

class FlightListSuccessHandler implements rx.functions.Action1<GetFlightOrderListResponse> {
    final ScheduleLoader owner;

    FlightListSuccessHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    /**
     * As FlightOrdersSuccessHandler: cached under the shared class-name key, then handled.
     */
    @Override
    public void call(GetFlightOrderListResponse response) {
        AppCache.getInstance().put(response.getClass().getName(), response);
        if (response.orderData == null || response.orderData.orderLists == null ||
                response.orderData.orderLists.size() == 0) {
            owner.appendItems(null, null);
        } else {
            owner.handleFlightOrders(response.orderData.orderLists, null);
        }
    }
}
