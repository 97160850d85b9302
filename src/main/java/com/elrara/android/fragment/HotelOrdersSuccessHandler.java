package com.elrara.android.fragment;

import com.elrara.android.business.hotel.GetHotelTripOrdersResponse;

/**
 * Hotel orders only complete the round: nothing turns them into items.
 */
class HotelOrdersSuccessHandler implements rx.functions.Action1<GetHotelTripOrdersResponse> {
    final ScheduleLoader owner;

    HotelOrdersSuccessHandler(ScheduleLoader owner) {
        this.owner = owner;
    }

    @Override
    public void call(GetHotelTripOrdersResponse response) {
        owner.appendItems(null, null);
    }
}
