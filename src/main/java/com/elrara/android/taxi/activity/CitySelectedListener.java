/*
 * Applies a city chosen in the picker to the end being edited, shows its name, clears the search
 * box, shows the keyboard for the city view and notifies the activity.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.taxi.fragment.CitySelectFragment;

class CitySelectedListener implements CitySelectFragment.CitySelectListener {
  final TaxiFillOrderActivity activity;

  CitySelectedListener(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void onCitySelected(TaxiCityModel city) {
    if(activity.isEditingFrom) {
      activity.fromCity = city;
      activity.mTvCityView.setText(city.name);
    } else {
      activity.toCity = city;
      activity.mTvCityView.setText(city.name);
    }
    // Clearing the search text removes any query typed for the earlier city before onCityChanged
    // runs.
    activity.mEditSearchView.setText("");
    activity.showInput(activity.mTvCityView);
    activity.onCityChanged();
  }
}
