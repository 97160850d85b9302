/*
 * Adapts a LocationHelper callback into a LatLonPoint for the airport activity, copying only
 * latitude and longitude from the AMapLocation.
 */
package com.elrara.android.taxi.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.elrara.android.helper.LocationHelper;

class LocationReceiver implements LocationHelper.LocationListener {
    final TaxiPickAirportActivity activity;

    LocationReceiver(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(AMapLocation aMapLocation) {
        activity.onLocationUpdated(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }
}
