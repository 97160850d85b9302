/*
 * Turns each location fix from the location helper into a latitude/longitude point and passes it
 * to the activity's onLocationChanged. Other fields of the fix, such as accuracy, are dropped.
 */
package com.elrara.android.taxi.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.elrara.android.helper.LocationHelper;

class LocationCallback implements LocationHelper.LocationListener {
    final TaxiFillOrderActivity activity;

    LocationCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onLocationReceived(AMapLocation aMapLocation) {
        this.activity.onLocationChanged(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
    }
}
