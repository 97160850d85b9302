/*
 * Applies a check-in and check-out range picked in the date picker to the detail activity's
 * condition. It then hides the current room list, shows the room-type loading view and reloads the
 * rooms for the new stay.
 */
package com.elrara.android.hotel.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.elrara.android.R;
import com.elrara.android.fragment.DatePickerFragment;

import hirondelle.date4j.DateTime;

class HotelDetailDateListener implements DatePickerFragment.RangeCallback{
	final HotelDetailActivity activity;

	HotelDetailDateListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRangeSelected(DateTime startDate, DateTime endDate) {
		activity.condition.checkInDate = startDate;
		activity.condition.checkOutDate = endDate;
		// nights is the day count between the two dates. For example, check-in on the 3rd and
		// check-out on the 5th gives 2.
		activity.condition.nights = startDate.numDaysFrom(endDate);

		activity.showDates();
		activity.roomLinearLayout.setVisibility(View.GONE);
		activity.showLoading(R.id.room_type_loading, "GET_ROOM_TYPE",
				ContextCompat.getColor(activity.getApplicationContext(), R.color.hotel_normal_color));
		activity.loadRooms();
	}
}
