package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

/**
 * checkRoomStates: 1 bookable, 2 and 4 not bookable, 3 price changed (newRoomPrice), 5 sold out.
 */
public class CheckRoomStateResponse extends BaseResponse {
    public int checkRoomStates;
    public double newRoomPrice;
}
