/*
 * Reply listing a city's airports with their coordinates.
 */
package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetAirportListResponse extends BaseResponse {
    public ArrayList<AirportListModel> airports;
}
