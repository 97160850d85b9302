/*
 * One train order as a schedule row: order id, train, stations, times, passengers and status text.
 */
package com.elrara.android.fragment;

public class TrainItemModel {
    public String orderId;
    public String trainType;
    public String trainNumber;
    public String fromStation;
    public String departTime;
    public String toStation;
    public String arriveTime;
    public String passengers;
    public String statusStr;
}
