/*
 * Stores a date range picked for the hotel search in the activity's search condition. It then
 * refreshes the date views and runs the activity's picker-closed handling.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class HotelSearchDateListener implements DatePickerFragment.RangeCallback{
	final HotelSearchActivity activity;

	HotelSearchDateListener(HotelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRangeSelected(DateTime startDate, DateTime endDate) {
		activity.searchCondition.checkInDate = startDate;
		activity.searchCondition.checkOutDate = endDate;
		activity.updateDateViews();
		activity.onDatePickerClosed();
	}
}
