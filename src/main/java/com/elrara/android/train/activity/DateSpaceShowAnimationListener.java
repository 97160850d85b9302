/*
 * Animation end listener that sets dateSpaceShown to true. The flag is updated only once the show
 * animation has completed.
 */
package com.elrara.android.train.activity;

import android.animation.Animator;

import com.elrara.android.widget.AnimatorEndAdapter;

class DateSpaceShowAnimationListener extends AnimatorEndAdapter {
    final TrainListActivity activity;

    DateSpaceShowAnimationListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.dateSpaceShown = true;
    }
}
