/*
 * One train trip order as the server sends it: ids, train, stations, times, passengers, status
 * text and departure date, all as strings.
 */
package com.elrara.android.business.train;

public class TrainTripOrdersDTO {
    public String id;
    public String trainType;
    public String trainNumber;
    public String fromStation;
    public String departTime;
    public String toStation;
    public String arriveTime;
    public String passengers;
    public String statusStr;
    public String departDateStr;
}
