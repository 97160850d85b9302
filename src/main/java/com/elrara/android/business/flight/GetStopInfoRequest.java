/*
 * Request body naming the flight whose stopovers are listed.
 */
package com.elrara.android.business.flight;

public class GetStopInfoRequest {
    public String flightNo;
}
