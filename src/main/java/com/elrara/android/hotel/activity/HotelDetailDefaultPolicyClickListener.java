/*
 * Click handler that shows the policy view for the room tagged on the clicked view, using that
 * room's first price policy. The room's pricePolicies list must not be empty.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import com.elrara.android.business.hotel.HotelRoomModel;

class HotelDetailDefaultPolicyClickListener implements View.OnClickListener{
	final HotelDetailActivity activity;

	HotelDetailDefaultPolicyClickListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HotelRoomModel room = (HotelRoomModel) v.getTag();
		activity.showRoomPolicy(room, room.pricePolicies.get(0));
	}
}
