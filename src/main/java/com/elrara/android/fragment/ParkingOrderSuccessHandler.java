package com.elrara.android.fragment;

import com.elrara.android.business.epark.ResultModel;

class ParkingOrderSuccessHandler implements rx.functions.Action1<ResultModel> {
    final ScheduleLoader owner;
    final int position;

    ParkingOrderSuccessHandler(ScheduleLoader owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * A result without an order is passed on as null; a real one is kept as the last good result.
     */
    @Override
    public void call(ResultModel result) {
        ResultModel orderResult = (result == null || result.orderDetail == null) ? null : result;
        if (orderResult != null) owner.parkingResult = orderResult;
        owner.handleParkingResult(orderResult, position, null);
    }
}
