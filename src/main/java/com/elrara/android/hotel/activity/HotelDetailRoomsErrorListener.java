/*
 * Rx error handler for loading room types. It normalizes the error, shows its code and message in
 * the activity's LoadingFragment without a retry flag, and tells the activity that the room load
 * failed.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.rx.ErrorConverter;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class HotelDetailRoomsErrorListener implements Action1<Throwable>{
	final HotelDetailActivity activity;

	HotelDetailRoomsErrorListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Throwable throwable) {
		showRoomsError(throwable);
	}

	public void showRoomsError(Throwable throwable) {
		// Any other throwable is converted to a RequestErrorThrowable first.
		throwable = ErrorConverter.convert(throwable);
		if (throwable instanceof RequestErrorThrowable) {//房型加载错误
			RequestErrorThrowable requestError = (RequestErrorThrowable) throwable;
			// A null message falls back to errorHelper's text for code 0 with an empty detail
			// string.
			String errorMsg = requestError.getMessage() == null ? activity.errorHelper.getErrorMessage(0, "") : requestError.getMessage();
			LoadingFragment frag = ((LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment"));
			// Only a RequestErrorThrowable reaches this point, and the fragment tagged
			// LoadingFragment must exist.
			frag.showError(requestError.getErrorCode(), errorMsg, false);
			activity.onRoomsLoadFailed();
		}
	}
}
