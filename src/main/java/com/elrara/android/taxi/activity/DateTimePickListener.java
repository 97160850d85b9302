/*
 * Takes a picked booking time, shows its display text, stores the raw date, updates and redraws
 * the form, and asks for a new price estimate.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.taxi.fragment.DateTimePickerFragment;

class DateTimePickListener implements DateTimePickerFragment.DatePickListener {
  final TaxiFillOrderActivity activity;

  DateTimePickListener(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void onDatePicked(String date, String displayText) {
    activity.mTvBookingTime.setText(displayText);
    activity.bookingDate = date;
    activity.updateBookingTime();
    activity.refreshView();
    // needEstimate is set before requestEstimate so the request treats the current estimate as out
    // of date.
    activity.needEstimate = true;
    activity.requestEstimate();
  }
}
