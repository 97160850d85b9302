/*
 * Reply listing flights found for an order change, as flight list models.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class SearchChangeFlightResponse extends BaseResponse {
    public ArrayList<FlightListModel> flights;
}
