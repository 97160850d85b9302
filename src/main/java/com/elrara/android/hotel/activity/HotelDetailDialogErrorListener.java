/*
 * Shows a failed request as an error inside the given loading dialog. Only a
 * RequestErrorThrowable's message is passed on; any other failure passes null with code 0, and
 * ErrorHelper picks the text.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.helper.ErrorHelper;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelDetailDialogErrorListener implements Action1<Throwable>{
	final LoadingDialogFragment dialog;

	HotelDetailDialogErrorListener(LoadingDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void call(Throwable throwable) {
		String message = throwable instanceof RequestErrorThrowable ? throwable.getMessage() : null;
		dialog.showError(new ErrorHelper().getErrorMessage(0, message));
	}
}
