package com.elrara.android.business.flight;

public class StopFlightInfo {
    public String cityName;
    public String arriveTime;
    public String departTime;
}
