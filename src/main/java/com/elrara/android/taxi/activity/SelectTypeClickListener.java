package com.elrara.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that calls the activity's selectType. ButterKnife's base class filters
 * rapid repeat clicks before doClick.
 */
class SelectTypeClickListener extends DebouncingOnClickListener {
  final TaxiFillOrderActivity$$ViewBinder binder;
  final TaxiFillOrderActivity activity;

  SelectTypeClickListener(TaxiFillOrderActivity$$ViewBinder viewBinder, TaxiFillOrderActivity taxiFillOrderActivity) {
    this.binder = viewBinder;
    this.activity = taxiFillOrderActivity;
  }

  public void doClick(View view) {
    activity.selectType();
  }
}
