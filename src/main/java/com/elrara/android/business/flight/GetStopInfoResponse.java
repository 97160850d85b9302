/*
 * Reply listing a flight's stopovers, each given by city name.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetStopInfoResponse extends BaseResponse {
    public ArrayList<StopFlightInfo> flightStops;
}
