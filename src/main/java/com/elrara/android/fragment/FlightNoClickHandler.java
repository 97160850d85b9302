/*
 * Opens FlightDynamicListActivity for a flight number tapped in the order list. It passes the date
 * twice, once as a year-month-day display string with Chinese unit characters and once as
 * YYYY-MM-DD, together with a fixed "travel" id extra.
 */
package com.elrara.android.fragment;

import android.content.Intent;

import com.elrara.android.flight.activity.FlightDynamicListActivity;
import com.elrara.android.user.adapter.OrderListAdapter;

import hirondelle.date4j.DateTime;

class FlightNoClickHandler implements OrderListAdapter.FlightNoClickListener {
    final ScheduleFragment owner;

    FlightNoClickHandler(ScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFlightNoClick(String flightNo, DateTime date) {
        Intent intent = new Intent(owner.getActivity(), FlightDynamicListActivity.class);
        intent.putExtra("flightNo", flightNo);
        intent.putExtra("mydate", date.format("YYYY年MM月DD日"));
        intent.putExtra("date", date.format("YYYY-MM-DD"));
        intent.putExtra("id", "travel");
        owner.startActivity(intent);
    }
}
