/*
 * Passes a click on its bound view to the activity's bookingOnClick. DebouncingOnClickListener
 * from ButterKnife filters rapid repeat clicks before doClick runs.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingClickListener extends DebouncingOnClickListener {
  final TaxiFillOrderActivity$$ViewBinder binder;
  final TaxiFillOrderActivity activity;

  BookingClickListener(TaxiFillOrderActivity$$ViewBinder viewBinder, TaxiFillOrderActivity taxiFillOrderActivity) {
    this.binder = viewBinder;
    this.activity = taxiFillOrderActivity;
  }

  public void doClick(View view) {
    activity.bookingOnClick();
  }
}
