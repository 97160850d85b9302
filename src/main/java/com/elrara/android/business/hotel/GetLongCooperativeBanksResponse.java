/*
 * Reply listing the partner banks under data, using the hotel module's bank model.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;
import com.elrara.android.hotel.model.HotelBankModel;

import java.util.ArrayList;

public class GetLongCooperativeBanksResponse extends BaseResponse {
    public ArrayList<HotelBankModel> data;
}
