/*
 * One flight leg inside an order, with airline, airports, times and flight number.
 */
package com.elrara.android.business.flight;

public class OrderFlightModel {
    /** Payment deadline: millis inside "(...)". */
    public String adtk;
    public String airLineName;
    public String dPortName;
    public String aPortName;
    /** "yyyy-MM-dd HH:mm" */
    public String takeOffTime;
    public String arriveTime;
    public String flightNo;
}
