/*
 * One train in a search result: number, stations and times, as strings.
 */
package com.elrara.android.business.train;

public class TrainModel {
    public String trainNumber;
    public String fromStation;
    public String toStation;
    public String departTime;
    public String arriveTime;
}
