/*
 * Lets DayPickerView ask how many months to list and report the picked days.
 */
package com.elrara.android.widget.calendarlist;

import hirondelle.date4j.DateTime;

public interface DateRangeListener {
    int getMonthCount();

    void onDayPicked(DateTime begin, DateTime end);
}
