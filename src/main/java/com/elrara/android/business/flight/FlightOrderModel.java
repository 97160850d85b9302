/*
 * A flight order as listed: id, status text, a countdown and its flight legs, with route and times
 * also flattened onto the order itself.
 */
package com.elrara.android.business.flight;

import java.util.ArrayList;

public class FlightOrderModel {
    public String id;
    public String statusStr;
    public ArrayList<OrderFlightModel> flights;
    public long countDown;
    public String airLineName;
    public String dAirPortName;
    public String aAirPortName;
    public String takeOffDate;
    public String takeOffTime;
    public String arriveDate;
    public String arriveTime;
}
