/*
 * Error side of ScheduleLoader's not-travelled flight order request. On failure it falls back to
 * the GetFlightOrderListResponse cached in AppCache. A cached non-empty list is processed as
 * usual, with the error passed on so it still counts as a failure. An empty cached list finishes
 * the source with no error, and no cache at all finishes it with the error counted.
 */
package com.elrara.android.fragment;

import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.cache.AppCache;

class FlightOrdersErrorHandler implements rx.functions.Action1 {
    final ScheduleLoader owner;

    FlightOrdersErrorHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(Throwable error) {
        GetFlightOrderListResponse response = (GetFlightOrderListResponse) AppCache.getInstance()
                                                                                   .get(GetFlightOrderListResponse.class
                                                                                               .getName());
        if (response != null) {
            if (response.orderData == null ||
                    response.orderData.orderLists.size() == 0) {
                owner.appendItems(null, null);

            } else {
                owner.handleFlightOrders(response.orderData.orderLists, error);
            }
        } else {
            owner.appendItems(null, error);
        }
    }
}
