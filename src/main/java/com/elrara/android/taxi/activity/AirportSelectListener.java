/*
 * Handles a tap in the airport list: writes the chosen airport's name and coordinates into the
 * trip direction now shown, closes the list and refreshes order info and taxi types. It reaches
 * every piece of activity state through the init callback that created it, and reads it only when
 * an airport is selected.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import com.elrara.android.R;
import com.elrara.android.business.taxi.AirportListModel;
import com.elrara.android.taxi.adapter.AirportListAdapter;

class AirportSelectListener implements AirportListAdapter.OnAirportSelectListener {
    final TaxiPickAirportInitCallback parent;

    AirportSelectListener(TaxiPickAirportInitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAirportSelected(AirportListModel model) {
        // isToAirport picks the side: on a trip to the airport the airport becomes the
        // destination, otherwise it becomes the start.
        if (parent.activity.isToAirport) {
            parent.activity.pagerAdapter.getToAirportFragment().setAirportName(model.name);
            parent.activity.destAirportName = model.name;
            parent.activity.destAirportLat = model.lat;
            parent.activity.destAirportLng = model.lng;
        } else {
            parent.activity.pagerAdapter.getFromAirportFragment().setAirportName(model.name);
            parent.activity.startAirportName = model.name;
            parent.activity.startAirportLat = model.lat;
            parent.activity.startAirportLng = model.lng;
        }
        // The flag is cleared alongside hiding the layout so the activity's list state matches
        // what is visible.
        parent.activity.isAirportListShown = false;
        parent.activity.getSupportActionBar().setTitle(parent.activity.getString(R.string.taxi_order_type2));
        parent.activity.mLayoutAirportList.setVisibility(View.GONE);
        parent.activity.hideInput(parent.activity.mEditSearchView);
        // Order info is updated first from the new coordinates, then taxi types are requested
        // again for the changed route.
        parent.activity.updateOrderInfo();
        parent.activity.loadTaxiTypes(true);
    }
}
