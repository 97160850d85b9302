/*
 * Confirm callback that opens the phone dialer prefilled with the service number, read through
 * UserInfoUtil from the application context.
 */
package com.elrara.android.hotel.activity;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.helper.DialogHelper;

class HotelSearchServiceCallListener implements DialogHelper.ConfirmCallback{
	final HotelSearchActivity activity;

	HotelSearchServiceCallListener(HotelSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MaterialDialog dialog) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ UserInfoUtil.getServicePhone(activity.getApplicationContext())));
		// ACTION_DIAL only fills in the dialer, and the user still places the call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
