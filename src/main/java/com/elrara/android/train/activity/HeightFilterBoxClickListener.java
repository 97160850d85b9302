/*
 * Click handler for the "height" train-type filter, the key SearchResultAction also adds for
 * high-speed-only searches. A tap toggles it in trainTypes and sets the box from toggle's result.
 */
package com.elrara.android.train.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

class HeightFilterBoxClickListener implements View.OnClickListener {
    final TrainListActivity activity;
    final AppCompatCheckBox checkBox;

    HeightFilterBoxClickListener(TrainListActivity activity, AppCompatCheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(activity.filter.toggle("height", activity.filter.trainTypes));
    }
}
