/*
 * Forwards clicks to driverMessage on the route activity; DebouncingOnClickListener drops rapid
 * repeat clicks before doClick runs.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverMessageClickListener extends DebouncingOnClickListener {
    final TaxiRouteActivity$$ViewBinder binder;
    final TaxiRouteActivity activity;

    DriverMessageClickListener(TaxiRouteActivity$$ViewBinder binder, TaxiRouteActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.driverMessage();
    }
}
