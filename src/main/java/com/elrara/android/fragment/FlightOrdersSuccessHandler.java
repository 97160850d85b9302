/*
 * Success side of the not-travelled flight order request. It caches the response under its class
 * name, where FlightOrdersErrorHandler can reuse it. It then either finishes the source empty or
 * hands the order list to handleFlightOrders.
 */
package com.elrara.android.fragment;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.cache.AppCache;

class FlightOrdersSuccessHandler implements rx.functions.Action1 {
    final ScheduleLoader owner;

    FlightOrdersSuccessHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onSuccess((GetFlightOrderListResponse) o);
    }

    public void onSuccess(GetFlightOrderListResponse response) {
        AppCache.getInstance().put(response.getClass().getName(), response);
        if (response.orderData == null ||
                response.orderData.orderLists.size() == 0) {
            owner.appendItems(null, null);
        } else {
            owner.handleFlightOrders(response.orderData.orderLists, null);
        }
    }
}
