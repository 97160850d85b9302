/*
 * Takes the cost-center response, keeps the current user's list on the activity, selects and shows
 * the user's default entry, then refreshes the view.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.business.comm.GetCostCenterListResponse;
import com.elrara.android.business.comm.GetCostCenterModel;

import java.util.Arrays;

class CostCenterCallback implements rx.functions.Action1 {
  final TaxiFillOrderActivity activity;

  CostCenterCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void call(Object result) {
    handleCostCenters((GetCostCenterListResponse)result);
  }

  public void handleCostCenters(GetCostCenterListResponse response) {
    // Entries are keyed by the user's uid, and Arrays.asList wraps that array as a fixed-size
    // list.
    activity.costCenters = Arrays.asList(response.maps.get(activity.userInfo.uid));
    // The loop has no break. If several entries share the default id, the last one sets the label
    // and selection; if none match, both keep their earlier values.
    for (GetCostCenterModel costCenter : response.maps.get(activity.userInfo.uid)) {
      if (costCenter.CostCenterListId == activity.userInfo.defaultCostCenter) {
        activity.mTvCostCenterInfo.setText(costCenter.CostCenterListName);
        activity.selectedCostCenter = costCenter;
      }
    }
    activity.refreshView();
  }
}
