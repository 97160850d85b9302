package com.elrara.android.business.flight;

public class FlightListModel {
    public String flightNo;
    public String airLineName;
    public String dPortName;
    public String aPortName;
    /** "yyyy-MM-dd HH:mm" */
    public String takeOffTime;
    public String arriveTime;
    /** The lowest class price. */
    public double price;
}
