/*
 * Request body naming the flight whose cabin classes are listed.
 */
package com.elrara.android.business.flight;

public class FlightClassRequest {
    public String flightNo;
}
