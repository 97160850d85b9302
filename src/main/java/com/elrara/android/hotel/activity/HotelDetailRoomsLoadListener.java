/*
 * Handles the room-type search result for the hotel detail screen. An error code or an empty
 * result is shown in the LoadingFragment and reported through onRoomsLoadFailed. Otherwise the
 * loading fragment fades out and the rooms of the first data entry are shown.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import com.elrara.android.business.hotel.HotelRoomData;
import com.elrara.android.business.hotel.HotelRoomModel;
import com.elrara.android.business.hotel.HotelRoomSearchResponse;
import com.elrara.android.business.hotel.HotelsRoomPricePolicie;
import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.util.StringUtil;

import rx.functions.Action1;

class HotelDetailRoomsLoadListener implements Action1<HotelRoomSearchResponse>{
	final HotelDetailActivity activity;

	HotelDetailRoomsLoadListener(HotelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(HotelRoomSearchResponse hotelRoomSearchResponse) {
		showRoomData(hotelRoomSearchResponse);
	}

	public void showRoomData(HotelRoomSearchResponse hotelRoomSearchResponse) {
		LoadingFragment fragment = (LoadingFragment) activity.getFragmentManager().findFragmentByTag("LoadingFragment");
		if(!StringUtil.isEmpty(hotelRoomSearchResponse.errorCode)){
			// errorCode is parsed as an integer, so it must hold digits whenever it is non-empty.
			fragment.showError(Integer.valueOf(hotelRoomSearchResponse.errorCode), hotelRoomSearchResponse.errorMsg, false);
			activity.onRoomsLoadFailed();
		}else if (hotelRoomSearchResponse.data == null || hotelRoomSearchResponse.data.size() == 0|| hotelRoomSearchResponse.data.get(0).rooms.size() == 0) {
			fragment.showMessage("很抱歉，此酒店因房态维护或其他未知原因暂时不能提供预订，建议您选择其他酒店预订！", false);
			activity.onRoomsLoadFailed();
		} else {
			if (fragment != null && fragment.isAdded()) {
				activity.getFragmentManager().beginTransaction().setCustomAnimations(0, android.R.animator.fade_out).remove(fragment)
						.commitAllowingStateLoss();
			}

			// isHaveDuty becomes true if any policy in any data entry has guaranteeType 1. For
			// example, one such policy among ten rooms is enough.
			boolean isHaveDuty = false;
			for (final HotelRoomData roomData : hotelRoomSearchResponse.data) {
				for (HotelRoomModel item : roomData.rooms) {
					for (final HotelsRoomPricePolicie policie : item.pricePolicies) {
						if (policie.guaranteeType == 1 && !isHaveDuty) {
							isHaveDuty = true;
						}
					}
				}
			}
			
			// When the condition's isNext is set, the flag is forced off whatever the policies
			// say.
			if (activity.condition.isNext) {
				isHaveDuty = false;
			}
			
			activity.roomLinearLayout.setVisibility(View.VISIBLE);
			activity.showRooms(hotelRoomSearchResponse.data.get(0).rooms, isHaveDuty);
		}
	}
}
