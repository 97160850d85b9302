/*
 * Debounced click handler created by the detail activity's view binder. Each click it accepts runs
 * toAround on the target activity, and the debouncing base class drops rapid repeat clicks.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotelDetailAroundClick extends DebouncingOnClickListener{
	final HotelDetailActivity$$ViewBinder binder;
	final com.elrara.android.hotel.activity.HotelDetailActivity target;

	HotelDetailAroundClick(
			HotelDetailActivity$$ViewBinder binder,
			HotelDetailActivity target) {
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		target.toAround();
	}
}
