/*
 * Reply listing room groups, each wrapping a list of rooms.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class HotelRoomSearchResponse extends BaseResponse {
    public ArrayList<HotelRoomData> data;
}
