package com.elrara.android.hotel.activity;

import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelDetailDialogErrorListener implements Action1<Throwable>{
	final HotelDetailActivity activity;
	final LoadingDialogFragment dialog;

	HotelDetailDialogErrorListener(HotelDetailActivity activity, LoadingDialogFragment dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void call(Throwable throwable) {
		String message = throwable instanceof RequestErrorThrowable ? throwable.getMessage() : null;
		dialog.showError(activity.errorHelper.getErrorMessage(0, message));
	}
}
