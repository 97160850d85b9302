/*
 * One stopover of a flight, given only by its city name.
 */
package com.elrara.android.business.flight;

public class StopFlightInfo {
    public String cityName;
}
