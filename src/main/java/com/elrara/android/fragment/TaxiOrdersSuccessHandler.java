/*
 * Passes a taxi order list to ScheduleLoader as a success, then caches it in AppCache under the
 * response's class name.
 */
package com.elrara.android.fragment;

import com.elrara.android.business.taxi.OrderNewListResponse;
import com.elrara.android.cache.AppCache;

class TaxiOrdersSuccessHandler implements rx.functions.Action1<OrderNewListResponse> {
    final ScheduleLoader owner;

    TaxiOrdersSuccessHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    /**
     * Cached after handling under the key TaxiOrdersErrorHandler reads.
     */
    @Override
    public void call(OrderNewListResponse response) {
        owner.handleTaxiOrders(response, null);
        AppCache.getInstance().put(response.getClass().getName(), response);
    }
}
