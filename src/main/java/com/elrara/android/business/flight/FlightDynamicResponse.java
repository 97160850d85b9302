/*
 * Reply with one flight's live state, its departure and arrival airports, and planned times.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

public class FlightDynamicResponse extends BaseResponse {
    public String flightNo;
    public String dPortName;
    public String aPortName;
    public String planTakeOff;
    public String planArrive;
    public String flightState;
}
