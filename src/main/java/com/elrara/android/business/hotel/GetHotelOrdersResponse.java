/*
 * Reply listing the hotel orders matching the requested order id.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetHotelOrdersResponse extends BaseResponse {
    public ArrayList<HotelOrderModel> orders;
}
