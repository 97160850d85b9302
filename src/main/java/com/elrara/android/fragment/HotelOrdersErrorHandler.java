/*
 * A failed hotel order fetch ends that source in ScheduleLoader with no items and the error.
 */
package com.elrara.android.fragment;

class HotelOrdersErrorHandler implements rx.functions.Action1<Throwable> {
    final ScheduleLoader owner;

    HotelOrdersErrorHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(Throwable error) {
        owner.appendItems(null, error);
    }
}
