/*
 * Error side of ScheduleLoader's train order request. It looks up the GetTripOrdersResponse cached
 * by TrainOrdersSuccessHandler. Without one the source finishes with the error counted; with one,
 * its items go through handleTrainOrders along with the error.
 */
package com.elrara.android.fragment;

import com.elrara.android.business.train.GetTripOrdersResponse;
import com.elrara.android.cache.AppCache;

class TrainOrdersErrorHandler implements rx.functions.Action1 {
    final ScheduleLoader owner;

    TrainOrdersErrorHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
        onError((Throwable) o);
    }

    public void onError(Throwable error) {
        GetTripOrdersResponse response = (GetTripOrdersResponse) AppCache.getInstance()
                                                                         .get(GetTripOrdersResponse.class
                                                                                     .getName());
        if (response == null) {
            owner.appendItems(null, error);
        } else {
            owner.handleTrainOrders(response.items, error);
        }
    }
}
