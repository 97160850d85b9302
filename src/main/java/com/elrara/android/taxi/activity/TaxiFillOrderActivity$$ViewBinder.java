/*
 * Binds the order screen's views into the activity's package fields and attaches its click
 * listeners. Each listener is built with this binder and the target. bind looks each view up by id
 * with findRequiredView, which fails when the view is missing, and casts it where a field needs
 * its type. Ids bound as "method" get a listener but no field. unbind nulls every field that bind
 * set, so the activity no longer holds the views.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import com.elrara.android.R;

import butterknife.ButterKnife;

/**
 * Butterknife 7 binder (hand-written): the screen's views and its debounced clicks.
 */
public class TaxiFillOrderActivity$$ViewBinder<T extends TaxiFillOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The string argument only describes the binding in the failure message for a missing
        // view.
        view = finder.findRequiredView(source, R.id.city_view, "field 'mTvCityView'");
        target.mTvCityView = finder.castView(view, R.id.city_view, "field 'mTvCityView'");
        view.setOnClickListener(new CityViewClickListener(this, target));
        // The start field gets the same listener type as the destination below; toAddressView
        // tells the two ends apart by the clicked view's id.
        view = finder.findRequiredView(source, R.id.taxi_booking_from_address, "field 'mTvFromAddress'");
        target.mTvFromAddress = finder.castView(view, R.id.taxi_booking_from_address, "field 'mTvFromAddress'");
        view.setOnClickListener(new ToAddressClickListener(this, target));
        view = finder.findRequiredView(source, R.id.to_address, "field 'mTvToAddress'");
        target.mTvToAddress = finder.castView(view, R.id.to_address, "field 'mTvToAddress'");
        view.setOnClickListener(new ToAddressClickListener(this, target));
        // The two booking rows are only made clickable here; onActivityResult later finds
        // booking_other_layout by id to show the chosen passenger.
        view = finder.findRequiredView(source, R.id.booking_time_layout, "method");
        view.setOnClickListener(new BookingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.booking_other_layout, "method");
        view.setOnClickListener(new BookingOtherClickListener(this, target));
        view = finder.findRequiredView(source, R.id.select_type, "field 'mTvSelectType'");
        target.mTvSelectType = finder.castView(view, R.id.select_type, "field 'mTvSelectType'");
        view.setOnClickListener(new SelectTypeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.submit_taxi_type, "method");
        view.setOnClickListener(new SubmitTaxiTypeClickListener(this, target));
        // The estimate row is both kept as a field and made clickable, unlike the price text bound
        // further down.
        view = finder.findRequiredView(source, R.id.estimate_price_layout, "field 'estimatePriceLayout'");
        target.estimatePriceLayout = finder.castView(view, R.id.estimate_price_layout, "field 'estimatePriceLayout'");
        view.setOnClickListener(new DetailClickListener(this, target));
        view = finder.findRequiredView(source, R.id.submit, "method");
        view.setOnClickListener(new SubmitClickListener(this, target));
        // From here on the views get no listener, and findRequiredView's result is assigned
        // directly to each field, with no castView step.
        target.mTvBookingTime = finder.findRequiredView(source, R.id.taxi_booking_time, "field 'mTvBookingTime'");
        target.mTvCostCenterInfo = finder.findRequiredView(source, R.id.taxi_booking_cost_center, "field 'mTvCostCenterInfo'");
        target.mCostSwitch = finder.findRequiredView(source, R.id.taxi_booking_cost_switch, "field 'mCostSwitch'");
        target.estimatePriceView = finder.findRequiredView(source, R.id.taxi_booking_estimate, "field 'estimatePriceView'");
        target.failureView = finder.findRequiredView(source, R.id.taxi_booking_failure, "field 'failureView'");
        target.phoneView = finder.findRequiredView(source, R.id.taxi_booking_phone, "field 'phoneView'");
        target.mEditSearchView = finder.findRequiredView(source, R.id.taxi_booking_search, "field 'mEditSearchView'");
        target.mLayoutSearchList = finder.findRequiredView(source, R.id.taxi_booking_search_layout, "field 'mLayoutSearchList'");
        target.searchListView = finder.findRequiredView(source, R.id.taxi_booking_search_list, "field 'searchListView'");
        target.taxiTypeLayout = finder.findRequiredView(source, R.id.taxi_booking_type_layout, "field 'taxiTypeLayout'");
        target.taxiTypeGroup = finder.findRequiredView(source, R.id.taxi_booking_type_group, "field 'taxiTypeGroup'");
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mTvCityView = null;
        target.mTvFromAddress = null;
        target.mTvToAddress = null;
        target.mTvSelectType = null;
        target.estimatePriceLayout = null;
        target.mTvBookingTime = null;
        target.mTvCostCenterInfo = null;
        target.mCostSwitch = null;
        target.estimatePriceView = null;
        target.failureView = null;
        target.phoneView = null;
        target.mEditSearchView = null;
        target.mLayoutSearchList = null;
        target.searchListView = null;
        target.taxiTypeLayout = null;
        target.taxiTypeGroup = null;
    }
}
