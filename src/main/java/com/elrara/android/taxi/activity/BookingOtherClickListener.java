/*
 * Debounced click handler that calls the activity's bookingOtherLayout. The binder and activity
 * are fixed when the listener is built.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookingOtherClickListener extends DebouncingOnClickListener {
  final TaxiFillOrderActivity$$ViewBinder binder;
  final TaxiFillOrderActivity activity;

  BookingOtherClickListener(TaxiFillOrderActivity$$ViewBinder viewBinder, TaxiFillOrderActivity taxiFillOrderActivity) {
    this.binder = viewBinder;
    this.activity = taxiFillOrderActivity;
  }

  public void doClick(View view) {
    activity.bookingOtherLayout();
  }
}
