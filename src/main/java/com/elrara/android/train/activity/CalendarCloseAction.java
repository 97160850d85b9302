/*
 * Date picker dismiss callback. Each time the picker reports it was dismissed, the list activity
 * hides its calendar through hideCalendar.
 */
package com.elrara.android.train.activity;

import com.elrara.android.fragment.DatePickerFragment;

class CalendarCloseAction implements DatePickerFragment.DismissCallback {
    final TrainListActivity activity;

    CalendarCloseAction(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        //隐藏效果
        activity.hideCalendar();
    }
}
