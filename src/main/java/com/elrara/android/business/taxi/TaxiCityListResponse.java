/*
 * Reply listing the cities served by the taxi service.
 */
package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class TaxiCityListResponse extends BaseResponse {
    public ArrayList<TaxiCityModel> cities;
}
