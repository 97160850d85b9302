/*
 * Handles a failed peripheral request on the around screen. It steps the activity's request page
 * index back by one and marks the load-more list as failed.
 */
package com.elrara.android.hotel.activity;

import rx.functions.Action1;

class HotelAroundErrorListener implements Action1<Throwable>{
	final HotelAroundActivity activity;

	HotelAroundErrorListener(HotelAroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(Throwable throwable) {
		onPeripheralError(throwable);
	}

	public void onPeripheralError(Throwable throwable) {
		activity.peripheralRequest.pageIndex--;
		activity.loadMoreList.setLoadMoreFailed(true);
	}
}
