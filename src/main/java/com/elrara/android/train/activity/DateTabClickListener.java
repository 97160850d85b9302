/*
 * Click handler for one date tab. The tapped view's DateTime tag becomes both selectedDate and the
 * request's depart date. Searching, clearing the list and rebuilding the tabs happen only when the
 * tag differs from the date given at construction.
 */
package com.elrara.android.train.activity;

import android.view.View;

import hirondelle.date4j.DateTime;

class DateTabClickListener implements View.OnClickListener {
  final TrainListActivity activity;
  final DateTime date;

  DateTabClickListener(TrainListActivity activity, DateTime date) {
    this.activity = activity;
    this.date = date;
  }

  @Override public void onClick(View v) {
    DateTime tag = (DateTime) v.getTag();
    activity.selectedDate = tag;
    activity.filter.request.departDate = tag;
    if (!date.equals(tag)) {
      activity.searchTrains();
      activity.clearTrainList();
      activity.initDateTabs(activity.tabStartDate);
    }
  }
}
