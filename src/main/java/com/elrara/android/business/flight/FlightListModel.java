package com.elrara.android.business.flight;

public class FlightListModel {
    public String flightNo;
    /** "yyyy-MM-dd HH:mm" */
    public String takeOffTime;
    /** The lowest class price. */
    public double price;
}
