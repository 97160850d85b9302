/*
 * Pull-to-refresh listener that reloads the owning ScheduleFragment's data through loadData on
 * each swipe.
 */
package com.elrara.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    final ScheduleFragment owner;

    SwipeRefreshHandler(ScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadData();
    }
}
