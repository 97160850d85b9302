/*
 * Adapts the platform's location callbacks to a one-method listener. start registers this object
 * for GPS updates on the main looper, each fix is wrapped in an AMapLocation and passed to the
 * listener given at construction, and stop unregisters it. The provider and status callbacks are
 * left empty. Calls to start should be paired with stop, because the LocationManager holds a
 * reference to this object while it is registered.
 */
package com.elrara.android.helper;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;

/**
 * Reads fixes from the platform LocationManager (the device's GPS) and hands each one on as an
 * AMapLocation.
 */
public class LocationHelper implements android.location.LocationListener {
    public interface LocationListener {
        void onLocationReceived(AMapLocation location);
    }

    private final LocationManager locationManager;
    private final LocationListener listener;

    public LocationHelper(Context context, LocationListener listener) {
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        this.listener = listener;
    }

    /** Asks for fixes; without the location permission nothing arrives. */
    public void start() {
        try {
            // The minimum interval is 1000 ms and the minimum distance 0 m, so a fix may arrive
            // about once a second even when the device has not moved. Callbacks run on the main
            // thread, so the listener may touch views.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            android.util.Log.w("LocationHelper", "no location: " + e);
        }
    }

    public void stop() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.onLocationReceived(new AMapLocation(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
