/*
 * Debounced click handler that sends clicks on its view to the activity's cityView method.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CityViewClickListener extends DebouncingOnClickListener {
  final TaxiFillOrderActivity$$ViewBinder binder;
  final TaxiFillOrderActivity activity;

  CityViewClickListener(TaxiFillOrderActivity$$ViewBinder viewBinder, TaxiFillOrderActivity taxiFillOrderActivity) {
    this.binder = viewBinder;
    this.activity = taxiFillOrderActivity;
  }

  public void doClick(View view) {
    activity.cityView();
  }
}
