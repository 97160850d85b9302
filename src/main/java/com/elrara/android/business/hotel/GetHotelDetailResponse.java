/*
 * Reply carrying one hotel's name, address and phone number.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

public class GetHotelDetailResponse extends BaseResponse {
    public String hotelName;
    public String address;
    public String phone;
}
