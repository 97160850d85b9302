/*
 * Request body naming the city whose airports are listed.
 */
package com.elrara.android.business.taxi;

public class GetAirportListRequest {
    public String cityName;
}
