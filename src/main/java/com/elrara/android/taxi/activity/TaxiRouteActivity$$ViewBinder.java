/*
 * Finds TaxiRouteActivity's driverMessage and driverPhone views by id, stores each in its field
 * with a click listener, and clears both fields on unbind.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import com.elrara.android.R;

import butterknife.ButterKnife;

public class TaxiRouteActivity$$ViewBinder<T extends TaxiRouteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with this description when the id is absent.
        View view = finder.findRequiredView(source, R.id.driver_message, "field 'driverMessage' and method 'driverMessage'");
        target.driverMessage = view;
        view.setOnClickListener(new DriverMessageClickListener(this, target));
        view = finder.findRequiredView(source, R.id.driver_phone, "field 'driverPhone' and method 'driverPhone'");
        target.driverPhone = view;
        view.setOnClickListener(new DriverPhoneClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.driverMessage = null;
        target.driverPhone = null;
    }
}
