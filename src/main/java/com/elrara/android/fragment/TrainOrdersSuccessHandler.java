/*
 * Passes the train orders to handleTrainOrders with no error, then caches the response under its
 * class name so that TrainOrdersErrorHandler can fall back to it.
 */
package com.elrara.android.fragment;

import com.elrara.android.business.train.GetTripOrdersResponse;
import com.elrara.android.cache.AppCache;

class TrainOrdersSuccessHandler implements rx.functions.Action1 {
    final ScheduleLoader owner;

    TrainOrdersSuccessHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onSuccess((GetTripOrdersResponse) o);
    }

    public void onSuccess(GetTripOrdersResponse response) {
        owner.handleTrainOrders(response.items, null);
        AppCache.getInstance().put(response.getClass().getName(), response);
    }
}
