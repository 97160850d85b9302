/*
 * Click handler tied to one price policy when it is built. On click it reads the room from the
 * view's tag and asks the activity to show that policy for the room.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;

class HotelDetailPolicyClickListener implements View.OnClickListener{
	final HotelDetailActivity activity;
	final HotelsRoomPricePolicie policie;

	HotelDetailPolicyClickListener(HotelDetailActivity activity, HotelsRoomPricePolicie policie) {
		this.activity = activity;
		this.policie = policie;
	}

	@Override
	public void onClick(View v) {
		HotelRoomModel room = (HotelRoomModel) v.getTag();
		activity.showRoomPolicy(room, policie);
		
	}
}
