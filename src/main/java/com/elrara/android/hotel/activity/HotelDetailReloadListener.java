/*
 * Passes a reload request from the hotel loading fragment to the detail activity, which then runs
 * reloadDetail.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.hotel.fragment.HotelLoadingFragment;

class HotelDetailReloadListener implements HotelLoadingFragment.OnReloadListener{
	final HotelDetailActivity activity;

	HotelDetailReloadListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReloadRequested() {
		activity.reloadDetail();
	}
}
