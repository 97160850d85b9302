/*
 * Sends a click on its bound view to the activity's showDetail. ButterKnife's debouncing base
 * class filters rapid repeat clicks.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailClickListener extends DebouncingOnClickListener {
  final TaxiFillOrderActivity$$ViewBinder binder;
  final TaxiFillOrderActivity activity;

  DetailClickListener(TaxiFillOrderActivity$$ViewBinder viewBinder, TaxiFillOrderActivity taxiFillOrderActivity) {
    this.binder = viewBinder;
    this.activity = taxiFillOrderActivity;
  }

  public void doClick(View view) {
    activity.showDetail();
  }
}
