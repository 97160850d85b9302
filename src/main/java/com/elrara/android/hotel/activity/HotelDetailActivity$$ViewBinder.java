/*
 * Wires HotelDetailActivity's views for ButterKnife. bind looks up each required view in the
 * source, stores the phone text and the room container in the activity's fields, and attaches a
 * click listener object to the around button and to each of the four submit buttons. unbind clears
 * only the two stored fields. Each lookup gets a description naming the field or method it serves.
 */
package com.elrara.android.hotel.activity;

import android.view.View;

import com.elrara.android.R;

import butterknife.ButterKnife;

public class HotelDetailActivity$$ViewBinder implements ButterKnife.ViewBinder<HotelDetailActivity> {
	@Override
	public void bind(ButterKnife.Finder finder, final HotelDetailActivity target, Object source) {
		View view;
		// Each view is looked up first and then cast to the field's type, with the same id and
		// description passed to both calls.
		view = finder.findRequiredView(source, R.id.hotel_phone, "field 'mPhoneNumberText'");
		target.mPhoneNumberText = finder.castView(view, R.id.hotel_phone, "field 'mPhoneNumberText'");
		view = finder.findRequiredView(source, R.id.room_linear_layout, "field 'roomLinearLayout'");
		target.roomLinearLayout = finder.castView(view, R.id.room_linear_layout, "field 'roomLinearLayout'");
		view = finder.findRequiredView(source, R.id.hotel_around, "method 'toAround'");
		view.setOnClickListener(new HotelDetailAroundClick(this, target));
		view = finder.findRequiredView(source, R.id.hotel_submit1, "method 'submit1'");
		view.setOnClickListener(new HotelDetailSubmit1Click(this, target));
		view = finder.findRequiredView(source, R.id.hotel_submit2, "method 'submit2'");
		view.setOnClickListener(new HotelDetailSubmit2Click(this, target));
		view = finder.findRequiredView(source, R.id.hotel_submit3, "method 'submit3'");
		view.setOnClickListener(new HotelDetailSubmit3Click(this, target));
		view = finder.findRequiredView(source, R.id.hotel_submit4, "method 'submit4'");
		view.setOnClickListener(new HotelDetailSubmit4Click(this, target));
	}

	/**
	 * The click listeners set in bind stay on their views; only the two view fields are nulled.
	 */
	@Override
	public void unbind(HotelDetailActivity target) {
		target.mPhoneNumberText = null;
		target.roomLinearLayout = null;
	}
}
