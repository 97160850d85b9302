/*
 * Caches a cost center response and hands the first cost center's items to the activity.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.business.account.GetCorpCostResponse;
import com.elrara.android.cache.AppCache;

import rx.functions.Action1;

class CostCentersLoadedAction implements Action1<GetCorpCostResponse> {
    final TaxiPickAirportActivity activity;

    CostCentersLoadedAction(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetCorpCostResponse response) {
        onCostCentersLoaded(response);
    }

    public void onCostCentersLoaded(GetCorpCostResponse response) {
        // The cache key is the response's class name.
        AppCache.getInstance().put(response.getClass().getName(),response);

        // Only costCenters.get(0) is read, so the response must hold at least one cost center.
        activity.costCenterItems = response.costCenters.get(0).selecteItems;
        activity.updateCostCenterViews();
    }
}
