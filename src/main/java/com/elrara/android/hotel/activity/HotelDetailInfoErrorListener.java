/*
 * Reports a failed hotel-detail load on the activity's page cover. A RequestErrorThrowable
 * supplies its own error code and any other throwable gets 0, and the activity's ErrorHelper
 * resolves the message.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelDetailInfoErrorListener implements Action1<Throwable>{
	final HotelDetailActivity activity;

	HotelDetailInfoErrorListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Throwable throwable) {
		int code = throwable instanceof RequestErrorThrowable ? ((RequestErrorThrowable) throwable).getErrorCode() : 0;
		activity.pageLoading.showError(code, activity.errorHelper.getErrorMessage(code, throwable.getMessage()), false);
	}
}
