/*
 * Receives the city list from an Rx stream, stores it on the activity and gives the same list to
 * the city adapter.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

class CityListCallback implements rx.functions.Action1 {
    final TaxiFillOrderActivity activity;

    CityListCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void call(Object result) {
        // The raw result is cast without a check, so a result of another type throws
        // ClassCastException here.
        handleCityList((ArrayList) result);
    }

    public void handleCityList(ArrayList<TaxiCityModel> list) {
        this.activity.cityList = list;
        this.activity.cityAdapter.setData(list);
    }
}
