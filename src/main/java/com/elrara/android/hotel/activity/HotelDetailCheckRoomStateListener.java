/*
 * Rx success handler for a room-state check. It switches the activity's loading dialog to a
 * success state and puts off all handling of the response until that dialog is dismissed. It holds
 * the activity, the dialog, the room and the pressed button, so the dismiss listener can reach
 * them through parent.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.business.hotel.CheckRoomStateResponse;
import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.widget.PaperButton;

import rx.functions.Action1;

class HotelDetailCheckRoomStateListener implements Action1<CheckRoomStateResponse>{
	final HotelDetailActivity activity;
	final LoadingDialogFragment fragment;
	final HotelRoomModel model;
	final PaperButton button;

	HotelDetailCheckRoomStateListener(HotelDetailActivity activity, LoadingDialogFragment fragment,
			HotelRoomModel model, PaperButton button) {
		this.activity = activity;
		this.fragment = fragment;
		this.model = model;
		this.button = button;
	}

	@Override
	public void call(CheckRoomStateResponse response) {
		onRoomStateResponse(response);
	}

	public void onRoomStateResponse(CheckRoomStateResponse response) {
		fragment.showSuccess("成功");
		fragment.setOnDismissListener(new HotelDetailCheckRoomStateDismissListener(this, response));
	}
}
