/*
 * Applies a place picked from the search results to the end being edited and hides the result
 * list. It clears both cached estimates, requests a new estimate once both ends are set, hides the
 * keyboard and puts back the form title.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.elrara.android.R;
import com.elrara.android.taxi.adapter.PoiAdapter;

class PoiSearchResultListener implements PoiAdapter.PoiSelectListener {
  final TaxiFillOrderActivity activity;

  PoiSearchResultListener(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void onPoiSelected(PoiItem poiItem) {
    activity.isSearching = false;
    activity.mLayoutSearchList.setVisibility(View.GONE);
    if(activity.isEditingFrom) {
      activity.mTvFromAddress.setText(poiItem.toString());
      activity.fromPoi = poiItem;
    } else {
      activity.toPoi = poiItem;
      activity.mTvToAddress.setText(poiItem.toString());
    }
    activity.needEstimate = true;
    // Both estimate slots are cleared because either one would have been computed for the earlier
    // places.
    activity.estimateOne = null;
    activity.estimateTwo = null;
    // With only one end chosen, no request is sent, but needEstimate stays true for later.
    if(activity.fromPoi != null && activity.toPoi != null) {
      activity.requestEstimate();
    }
    activity.refreshView();
    activity.hideInput(activity.mEditSearchView);
    activity.getSupportActionBar().setTitle(activity.getString(R.string.fill_order));
  }
}
