/*
 * Runs after the room-state check's loading dialog is dismissed and acts on the returned
 * checkRoomStates code. Code 1 submits the selected policy behind a new loading dialog, and code 3
 * asks the user to confirm a price change. Codes 2, 4 and 5 show a tip and disable booking on the
 * pressed button and on the matching row button. Any other code only records the state.
 */
package com.elrara.android.hotel.activity;

import android.content.DialogInterface;

import com.elrara.android.R;
import com.elrara.android.business.hotel.CheckRoomStateResponse;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.widget.PaperButton;

class HotelDetailCheckRoomStateDismissListener implements DialogInterface.OnDismissListener{
	final HotelDetailCheckRoomStateListener parent;
	final CheckRoomStateResponse response;

	HotelDetailCheckRoomStateDismissListener(HotelDetailCheckRoomStateListener parent, CheckRoomStateResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// The state is stored on the selected policy before any branch runs, so it is kept even
		// for codes that no branch handles.
		parent.activity.condition.selectedPolicy.checkRoomStates = response.checkRoomStates;
		if (1 == response.checkRoomStates) {
			// This dialog cannot be cancelled and is handed to submitPolicy together with the room
			// and the selected policy.
			LoadingDialogFragment dialog = new LoadingDialogFragment();
			dialog.setMessage(parent.activity.getString(R.string.send_police));
			dialog.setCancelable(false);
			dialog.show(parent.activity.getFragmentManager(), "");
			parent.activity.submitPolicy(parent.model, parent.activity.condition.selectedPolicy, dialog);
		} else if (3 == response.checkRoomStates) {//价格变化，客户确认
			// dismissAllowingStateLoss avoids an exception when this runs after the activity has
			// saved its state.
			if (parent.activity.roomPolicyDialog != null) {
				parent.activity.roomPolicyDialog.dismissAllowingStateLoss();
			}
			DialogHelper.createConfirmDialog(parent.activity, parent.activity.getRoomStateMessage(response.checkRoomStates), new HotelDetailRoomPriceDialogListener(this)).show();
		} else if (response.checkRoomStates == 2 || response.checkRoomStates == 4 || response.checkRoomStates == 5) {
			parent.activity.showTip(parent.activity.getRoomStateMessage(response.checkRoomStates));
			parent.activity.condition.selectedPolicy.isClickable = false;
			parent.button.setColor(parent.activity.getResources().getColor(R.color.gray_9));
			// Codes 2 and 4 show the not-bookable label, and code 5 shows the sold-out label.
			if (response.checkRoomStates == 2 || response.checkRoomStates == 4)
				parent.button.setText("不可订");
			else//订完
				parent.button.setText("订完");
			parent.button.setEnabled(false);
			// A position of -1 means the room has no row in roomLinearLayout, so only the pressed
			// button is grayed out. Otherwise that row's pay_btn gets the same color, text and
			// disabled state.
			if (parent.model.position != -1) {
				PaperButton button = parent.activity.roomLinearLayout.getChildAt(parent.model.position).findViewById(R.id.pay_btn);
				button.setColor(parent.activity.getResources().getColor(R.color.gray_9));
				if (response.checkRoomStates == 2 || response.checkRoomStates == 4)
					button.setText("不可订");
				else//订完
					button.setText("订完");
				button.setEnabled(false);
			}
		}
	
	}
}
