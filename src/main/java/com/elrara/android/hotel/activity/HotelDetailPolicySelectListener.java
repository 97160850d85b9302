/*
 * Called when a policy is chosen in the room policy fragment. It books the room that was given at
 * construction, using the chosen policy and the fragment's button.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.hotel.fragment.RoomPolicyFragment;
import com.elrara.android.widget.PaperButton;

class HotelDetailPolicySelectListener implements RoomPolicyFragment.OnPolicySelectedListener{
	final HotelDetailActivity activity;
	final HotelRoomModel model;

	HotelDetailPolicySelectListener(HotelDetailActivity activity, HotelRoomModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onPolicySelected(HotelRoomModel model,HotelsRoomPricePolicie policie, PaperButton button) {
		// This uses this.model, the room given at construction, rather than the model argument of
		// the callback.
		activity.bookRoom(this.model, policie, button);
	}

}
