/*
 * Confirm callback for the price-change dialog. It writes the new room price from the room-state
 * check on the pressed button. When the room has a row, it also updates the selected policy's
 * average price and that row's pay button.
 */
package com.elrara.android.hotel.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.util.StringUtil;
import com.elrara.android.widget.PaperButton;

class HotelDetailRoomPriceDialogListener implements DialogHelper.ConfirmCallback{
	final HotelDetailCheckRoomStateDismissListener parent;

	HotelDetailRoomPriceDialogListener(HotelDetailCheckRoomStateDismissListener parent) {
		this.parent = parent;
	}

	@Override
	public void onConfirm(MaterialDialog dialog) {
		String price;
		// Whole prices drop their decimals through the int cast, so 299.0 becomes ￥299. Prices
		// with a fractional part go through formatPrice instead.
		if (StringUtil.hasFraction(parent.response.newRoomPrice)) {
			price = "￥" + StringUtil.formatPrice(parent.response.newRoomPrice);
		} else {
			price = "￥" + (int) parent.response.newRoomPrice;
		}
		parent.parent.button.setText(price);
		if (parent.parent.model.position != -1) {
			PaperButton button = parent.parent.activity.roomLinearLayout.getChildAt(parent.parent.model.position).findViewById(R.id.pay_btn);
			// avgPrice is replaced only in this branch, when the room has a row position.
			parent.parent.activity.condition.selectedPolicy.avgPrice = parent.response.newRoomPrice;
			button.setText(StringUtil.hasFraction(parent.response.newRoomPrice) ? "￥" + StringUtil.formatPrice(parent.response.newRoomPrice) : "￥"
					+ (int) parent.response.newRoomPrice);
		}
	}
}
