package com.elrara.android.fragment;

class ParkingOrderErrorHandler implements rx.functions.Action1<Throwable> {
    final ScheduleLoader owner;
    final int position;

    ParkingOrderErrorHandler(ScheduleLoader owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * An in-place refresh keeps its item. In a round, the last good result stands in with the error
     * counted; without one the source ends empty with the error.
     */
    @Override
    public void call(Throwable error) {
        if (position != -1) {
            return;
        }
        if (owner.parkingResult != null) {
            owner.handleParkingResult(owner.parkingResult, -1, error);
        } else {
            owner.appendItems(null, error);
        }
    }
}
