/*
 * Click handler for one arrival-station row in the filter dialog. A tap passes the row's label and
 * a list to the activity's filter toggle, and the check box then shows the boolean that toggle
 * returns.
 */
package com.elrara.android.train.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

class ArriveFilterBoxClickListener implements View.OnClickListener {
    final TrainListActivity activity;
    final AppCompatCheckBox checkBox;
    final TextView tv;
    /**
     * The toggle gets this same list reference, with the row label, on every click.
     */
    final ArrayList list;

    ArriveFilterBoxClickListener(TrainListActivity activity, AppCompatCheckBox checkBox, TextView tv,
        ArrayList list) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.tv = tv;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        // The label is read at click time. The box is set from toggle's result rather than flipped
        // directly, so it follows whatever the filter reports.
        checkBox.setChecked(activity.filter.toggle(tv.getText().toString(), list));
    }
}
