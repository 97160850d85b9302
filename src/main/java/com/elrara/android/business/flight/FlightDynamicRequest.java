/*
 * Request body asking live status of one flight on a date.
 */
package com.elrara.android.business.flight;

public class FlightDynamicRequest {
    public String flightNo;
    /** "yyyy-MM-dd" */
    public String date;
}
