/*
 * Runnable that calls onDelayedRun on its owning ScheduleFragment when it runs.
 */
package com.elrara.android.fragment;

class FragmentCallTask implements Runnable {
    final ScheduleFragment owner;

    FragmentCallTask(ScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onDelayedRun();
    }
}
