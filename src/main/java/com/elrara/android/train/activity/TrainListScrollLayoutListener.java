/*
 * Runs once after the date tab row is laid out and scrolls the horizontal date bar toward the
 * chosen date. It counts whole days from tabStartDate to either selectedDate or the request's
 * depart date, dividing by 86,400,000 ms, and moves in steps of dateItemWidth.
 */
package com.elrara.android.train.activity;

import android.view.ViewTreeObserver;

class TrainListScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TrainListActivity activity;

    TrainListScrollLayoutListener(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not scroll the bar again.
        activity.dateLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (activity.selectedDate != null) {
            // Whole days from tabStartDate, with the fraction dropped. For example, 5 days ahead
            // scrolls 2 tab widths, anything above 7 stops at 4 widths, and 3 or fewer does not
            // scroll.
            int distance = (int) (
                (activity.toMillis(activity.selectedDate) - activity.toMillis(activity.tabStartDate))
                    / (1000 * 60 * 60 * 24));

            if (distance > 3 && distance <= 7) {
                activity.mScrollView.scrollTo(activity.dateItemWidth * (distance - 3), 0);
            } else if (distance > 7) {
                activity.mScrollView.scrollTo(activity.dateItemWidth * 4, 0);
            }
        } else {
            // Without a selected date the offset has no cap. A depart date 10 days after
            // tabStartDate scrolls 7 widths, and 3 days or fewer leaves the bar where it is.
            int distance = (int) (
                (activity.toMillis(activity.filter.request.departDate)
                    - activity.toMillis(activity.tabStartDate))
                    / (1000 * 60 * 60 * 24));
            if (distance > 3) {
                activity.mScrollView.scrollTo(activity.dateItemWidth * (distance - 3), 0);
            }
        }
    }
}
