package com.elrara.android.business.taxi;

/**
 * The ends of one airport ride; the prices follow the distance between them.
 */
public class GetTaxiTypeRequest {
    public String cityName;
    public double startLat;
    public double startLng;
    public double destLat;
    public double destLng;
    public String time;
}
