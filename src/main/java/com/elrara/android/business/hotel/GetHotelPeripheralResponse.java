/*
 * Reply listing places near the hotel, each with name and distance.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetHotelPeripheralResponse extends BaseResponse {
    public ArrayList<HotelPeripheralModel> items;
}
