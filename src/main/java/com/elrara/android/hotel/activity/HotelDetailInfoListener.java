/*
 * Receives the hotel detail and hands it to showHotel, which removes the page cover and starts the
 * room load.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.business.hotel.GetHotelDetailResponse;

import rx.functions.Action1;

class HotelDetailInfoListener implements Action1<GetHotelDetailResponse>{
	final HotelDetailActivity activity;

	HotelDetailInfoListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(GetHotelDetailResponse response) {
		activity.showHotel(response);
	}
}
