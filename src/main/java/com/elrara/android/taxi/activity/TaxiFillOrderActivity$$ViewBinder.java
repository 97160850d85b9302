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
        view = finder.findRequiredView(source, R.id.city_view, "field 'mTvCityView' and method of CityViewClickListener");
        target.mTvCityView = finder.castView(view, R.id.city_view, "field 'mTvCityView'");
        view.setOnClickListener(new CityViewClickListener(this, target));
        view = finder.findRequiredView(source, R.id.taxi_booking_from_address, "field 'mTvFromAddress' and method of ToAddressClickListener");
        target.mTvFromAddress = finder.castView(view, R.id.taxi_booking_from_address, "field 'mTvFromAddress'");
        view.setOnClickListener(new ToAddressClickListener(this, target));
        view = finder.findRequiredView(source, R.id.to_address, "field 'mTvToAddress' and method of ToAddressClickListener");
        target.mTvToAddress = finder.castView(view, R.id.to_address, "field 'mTvToAddress'");
        view.setOnClickListener(new ToAddressClickListener(this, target));
        view = finder.findRequiredView(source, R.id.booking_time_layout, "method of BookingClickListener");
        view.setOnClickListener(new BookingClickListener(this, target));
        view = finder.findRequiredView(source, R.id.booking_other_layout, "method of BookingOtherClickListener");
        view.setOnClickListener(new BookingOtherClickListener(this, target));
        view = finder.findRequiredView(source, R.id.select_type, "field 'mTvSelectType' and method of SelectTypeClickListener");
        target.mTvSelectType = finder.castView(view, R.id.select_type, "field 'mTvSelectType'");
        view.setOnClickListener(new SelectTypeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.submit_taxi_type, "method of SubmitTaxiTypeClickListener");
        view.setOnClickListener(new SubmitTaxiTypeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.estimate_price_layout, "field 'estimatePriceLayout' and method of DetailClickListener");
        target.estimatePriceLayout = finder.castView(view, R.id.estimate_price_layout, "field 'estimatePriceLayout'");
        view.setOnClickListener(new DetailClickListener(this, target));
        view = finder.findRequiredView(source, R.id.submit, "method of SubmitClickListener");
        view.setOnClickListener(new SubmitClickListener(this, target));
        view = finder.findRequiredView(source, R.id.taxi_booking_time, "field 'mTvBookingTime'");
        target.mTvBookingTime = finder.castView(view, R.id.taxi_booking_time, "field 'mTvBookingTime'");
        view = finder.findRequiredView(source, R.id.taxi_booking_cost_center, "field 'mTvCostCenterInfo'");
        target.mTvCostCenterInfo = finder.castView(view, R.id.taxi_booking_cost_center, "field 'mTvCostCenterInfo'");
        view = finder.findRequiredView(source, R.id.taxi_booking_cost_switch, "field 'mCostSwitch'");
        target.mCostSwitch = finder.castView(view, R.id.taxi_booking_cost_switch, "field 'mCostSwitch'");
        view = finder.findRequiredView(source, R.id.taxi_booking_estimate, "field 'estimatePriceView'");
        target.estimatePriceView = finder.castView(view, R.id.taxi_booking_estimate, "field 'estimatePriceView'");
        view = finder.findRequiredView(source, R.id.taxi_booking_failure, "field 'failureView'");
        target.failureView = finder.castView(view, R.id.taxi_booking_failure, "field 'failureView'");
        view = finder.findRequiredView(source, R.id.taxi_booking_phone, "field 'phoneView'");
        target.phoneView = finder.castView(view, R.id.taxi_booking_phone, "field 'phoneView'");
        view = finder.findRequiredView(source, R.id.taxi_booking_search, "field 'mEditSearchView'");
        target.mEditSearchView = finder.castView(view, R.id.taxi_booking_search, "field 'mEditSearchView'");
        view = finder.findRequiredView(source, R.id.taxi_booking_search_layout, "field 'mLayoutSearchList'");
        target.mLayoutSearchList = finder.castView(view, R.id.taxi_booking_search_layout, "field 'mLayoutSearchList'");
        view = finder.findRequiredView(source, R.id.taxi_booking_search_list, "field 'searchListView'");
        target.searchListView = finder.castView(view, R.id.taxi_booking_search_list, "field 'searchListView'");
        view = finder.findRequiredView(source, R.id.taxi_booking_type_layout, "field 'taxiTypeLayout'");
        target.taxiTypeLayout = finder.castView(view, R.id.taxi_booking_type_layout, "field 'taxiTypeLayout'");
        view = finder.findRequiredView(source, R.id.taxi_booking_type_group, "field 'taxiTypeGroup'");
        target.taxiTypeGroup = finder.castView(view, R.id.taxi_booking_type_group, "field 'taxiTypeGroup'");
    }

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
