/*
 * Date-picker dismiss callback for the hotel detail screen, and each dismissal runs loadRooms on
 * the activity.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.fragment.DatePickerFragment;

class HotelDetailRefreshListener implements DatePickerFragment.DismissCallback{
	final HotelDetailActivity activity;

	HotelDetailRefreshListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.loadRooms();
	}
}
