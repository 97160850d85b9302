package com.elrara.android.business.taxi;

/**
 * The price estimate query; taxiType 1 is economy, 2 premium; bookingDate null means now.
 */
public class GetDiEstimatePriceRequest {
    public String cityName;
    public double startLat;
    public double startLng;
    public double destLat;
    public double destLng;
    public String bookingDate;
    public int taxiType;
}
