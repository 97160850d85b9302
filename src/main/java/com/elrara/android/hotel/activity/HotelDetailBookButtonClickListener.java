/*
 * Book-button click handler for the hotel detail room list. It reads the price policy and the room
 * that were attached to the clicked view as tags, and asks the activity to book only when the
 * policy allows it.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import com.elrara.android.R;
import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.widget.PaperButton;

class HotelDetailBookButtonClickListener implements View.OnClickListener{
	final HotelDetailActivity activity;
	final PaperButton button;

	HotelDetailBookButtonClickListener(HotelDetailActivity activity, PaperButton button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		HotelsRoomPricePolicie pricePolice = (HotelsRoomPricePolicie) v.getTag(R.id.tag_police);
		// Only isCanBook == 0 goes on to bookRoom, so any other value makes the click do nothing.
		if (pricePolice.isCanBook == 0) {
			HotelRoomModel room = (HotelRoomModel) v.getTag();
			activity.bookRoom(room, pricePolice, button);
		}
	}
}
