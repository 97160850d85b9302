/*
 * Receives a successful peripheral response from an Rx subscription and passes it to the around
 * activity for display. call only forwards to showPeripheral.
 */
package com.elrara.android.hotel.activity;

import com.elrara.android.business.hotel.GetHotelPeripheralResponse;

import rx.functions.Action1;

class HotelAroundPeripheralListener implements Action1<GetHotelPeripheralResponse>{
	final HotelAroundActivity activity;

	HotelAroundPeripheralListener(HotelAroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void call(GetHotelPeripheralResponse peripheralresponse) {
		showPeripheral(peripheralresponse);
	}

	public void showPeripheral(GetHotelPeripheralResponse peripheralresponse) {
		// The false argument is passed as is, and the activity decides what it means.
		activity.showPeripheral(peripheralresponse, false);
	}
}
