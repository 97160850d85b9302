/*
 * Reply listing the hotels found for the search criteria.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class HotelListSearchResponse extends BaseResponse {
    public ArrayList<HotelListModel> hotels;
}
