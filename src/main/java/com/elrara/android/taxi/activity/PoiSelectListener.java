/*
 * Handles a tap in the place search results. It stores the chosen place as the non-airport end of
 * the current trip, closes the search list and refreshes order info and taxi types.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.elrara.android.R;
import com.elrara.android.taxi.adapter.PoiSearchAdapter;

class PoiSelectListener implements PoiSearchAdapter.OnPoiSelectListener {
    final TaxiPickAirportInitCallback parent;

    PoiSelectListener(TaxiPickAirportInitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onPoiSelected(PoiItem poiItem) {
        // This mirrors AirportSelectListener: on a trip to the airport the place is the start, on
        // a trip from it the place is the destination.
        if (parent.activity.isToAirport) {
            parent.activity.startPoi = poiItem;
            parent.activity.pagerAdapter.getToAirportFragment().setPoiText(poiItem.toString());
        } else {
            parent.activity.destPoi = poiItem;
            parent.activity.pagerAdapter.getFromAirportFragment().setPoiText(poiItem.toString());
        }
        parent.activity.mLayoutSearchList.setVisibility(View.GONE);
        parent.activity.getSupportActionBar().setTitle(parent.activity.getString(R.string.taxi_order_type2));
        // The flag is cleared together with hiding the layout so the activity's list state matches
        // what is shown.
        parent.activity.isSearchListShown = false;
        parent.activity.hideInput(parent.activity.mEditSearchView);
        parent.activity.updateOrderInfo();
        parent.activity.loadTaxiTypes(true);
    }
}
