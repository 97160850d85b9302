/*
 * Date-picker dismiss callback for hotel search that runs onDatePickerClosed, the same step the
 * range callback runs after saving dates.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.fragment.DatePickerFragment;

class HotelSearchDismissListener implements DatePickerFragment.DismissCallback{
	final HotelSearchActivity activity;

	HotelSearchDismissListener(HotelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.onDatePickerClosed();
	}
}
