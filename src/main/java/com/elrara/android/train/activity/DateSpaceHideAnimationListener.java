/*
 * Animation end listener that sets dateSpaceShown to false. The flag changes only when the hide
 * animation finishes, not when it starts.
 */
package com.elrara.android.train.activity;

import android.animation.Animator;

import com.elrara.android.widget.AnimatorEndAdapter;

class DateSpaceHideAnimationListener extends AnimatorEndAdapter {
    final TrainListActivity activity;

    DateSpaceHideAnimationListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.dateSpaceShown = false;
    }
}
