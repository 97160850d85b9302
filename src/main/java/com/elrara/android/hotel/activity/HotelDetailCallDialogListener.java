/*
 * Confirm callback for the hotel call dialog. When the user confirms, it opens the phone dialer
 * prefilled with the number currently shown in the activity's phone text view.
 */
package com.elrara.android.hotel.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.helper.DialogHelper;

class HotelDetailCallDialogListener implements DialogHelper.ConfirmCallback{
	final HotelDetailActivity activity;

	HotelDetailCallDialogListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MaterialDialog dialog) {
		// ACTION_DIAL only fills in the dialer, and the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.mPhoneNumberText.getText().toString()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
