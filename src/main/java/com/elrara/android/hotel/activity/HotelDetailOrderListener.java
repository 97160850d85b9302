/*
 * Completes an order placement: it dismisses the submit progress dialog and shows a plain dialog
 * with the new order number from the response. It holds a plain Activity, so the static placeOrder
 * can use it from any screen.
 */
package com.elrara.android.hotel.activity;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.business.hotel.SubmitHotelOrderResponse;
import com.elrara.android.fragment.LoadingDialogFragment;

import rx.functions.Action1;

class HotelDetailOrderListener implements Action1<SubmitHotelOrderResponse>{
	final Activity activity;
	final LoadingDialogFragment dialog;

	HotelDetailOrderListener(Activity activity, LoadingDialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void call(SubmitHotelOrderResponse response) {
		dialog.dismissAllowingStateLoss();
		new MaterialDialog.Builder(activity).content(activity.getString(R.string.hotel_detail_order_done, response.orderNo))
				.positiveText(android.R.string.ok).show();
	}
}
