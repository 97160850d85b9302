/*
 * Click handler for the "common" train-type filter. Each tap toggles that fixed key in the
 * activity filter's trainTypes list, and the check box is set from the boolean that toggle
 * returns.
 */
package com.elrara.android.train.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

class CommonFilterBoxClickListener implements View.OnClickListener {
    final TrainListActivity activity;
    final AppCompatCheckBox checkBox;

    CommonFilterBoxClickListener(TrainListActivity activity, AppCompatCheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(activity.filter.toggle("common", activity.filter.trainTypes));
    }
}
