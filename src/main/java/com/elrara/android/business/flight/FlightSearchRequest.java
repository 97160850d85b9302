/*
 * Request body searching flights between two cities on one date.
 */
package com.elrara.android.business.flight;

public class FlightSearchRequest {
    public String dCity;
    public String aCity;
    /** "yyyy-MM-dd" */
    public String takeOffDate;
}
