/*
 * Error side of ScheduleLoader's taxi order request. It looks up an OrderNewListResponse cached in
 * AppCache under its class name. Without one the source finishes with the error counted; with one,
 * the cached orders go through handleTaxiOrders, which still receives the error.
 */
package com.elrara.android.fragment;

import com.elrara.android.business.taxi.OrderNewListResponse;
import com.elrara.android.cache.AppCache;

class TaxiOrdersErrorHandler implements rx.functions.Action1 {
    final ScheduleLoader owner;

    TaxiOrdersErrorHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(Throwable error) {
        OrderNewListResponse response = (OrderNewListResponse) AppCache.getInstance()
                                                                       .get(OrderNewListResponse.class
                                                                                   .getName());
        if (response == null) {
            owner.appendItems(null, error);
        } else {
            owner.handleTaxiOrders(response, error);
        }
    }
}
