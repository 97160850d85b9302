/*
 * Debounced click handler made by the detail activity's view binder. Each accepted click calls
 * submit4 on the target activity, and repeat clicks in quick succession are ignored.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelDetailSubmit4Click extends DebouncingOnClickListener{
	final HotelDetailActivity$$ViewBinder binder;
	final com.elrara.android.hotel.activity.HotelDetailActivity target;

	HotelDetailSubmit4Click(HotelDetailActivity$$ViewBinder binder, com.elrara.android.hotel.activity.HotelDetailActivity target) {
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		target.submit4();
	}
}
