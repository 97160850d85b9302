/*
 * Applies a refreshed order detail to the route screen. It stores start and destination
 * coordinates and hides the driver contact views unless the status is 400. For statuses 410, 500
 * and 700 it clears the map, redraws the route and sets a matching title. The driver position is
 * drawn last for every status.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.elrara.android.R;
import com.elrara.android.business.taxi.DiGetOrderDetailResponse;

import rx.functions.Action1;

class OrderDetailLoadedAction implements Action1<DiGetOrderDetailResponse> {
    final TaxiRouteActivity activity;

    OrderDetailLoadedAction(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(DiGetOrderDetailResponse response) {
        onOrderDetailLoaded(response);
    }

    public void onOrderDetailLoaded(DiGetOrderDetailResponse response) {
        // All four coordinates are stored before any drawRoute call below, which builds its points
        // from these fields.
        activity.destLat = Double.valueOf(response.data.order.tlat);
        activity.destLng = Double.valueOf(response.data.order.tlng);
        activity.startLng = Double.valueOf(response.data.order.flng);
        activity.startLat = Double.valueOf(response.data.order.flat);

        // Any status other than 400 hides both driver contact views; nothing here makes them
        // visible again.
        if(response.data.order.status != 400){
            activity.driverMessage.setVisibility(View.GONE);
            activity.driverPhone.setVisibility(View.GONE);
        }

        if(response.data.order.status == 410){
            // The map is cleared first so the redrawn route replaces what was drawn before.
            activity.aMap.clear();
            activity.drawRoute(new LatLonPoint(activity.startLat, activity.startLng), new LatLonPoint(activity.destLat, activity.destLng));
            activity.getSupportActionBar().setTitle(activity.getString(R.string.taxi_status));
        }

        if (response.data.order.status == 500) {
            activity.getSupportActionBar().setTitle(activity.getString(R.string.taxi_status2));
            activity.aMap.clear();
            activity.drawRoute(new LatLonPoint(activity.startLat, activity.startLng), new LatLonPoint(activity.destLat, activity.destLng));
        }

        if (response.data.order.status == 700) {
            activity.getSupportActionBar().setTitle(activity.getString(R.string.taxi_status4));
            activity.aMap.clear();
            activity.drawRoute(new LatLonPoint(activity.startLat, activity.startLng), new LatLonPoint(activity.destLat, activity.destLng));
        }

        // This runs for every status and after any clear, so the driver marker is not wiped by the
        // clear above.
        activity.showDriverLocation(Double.valueOf(response.data.order.dlat), Double.valueOf(response.data.order.dlng));
    }
}
