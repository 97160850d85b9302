package com.elrara.android.business.taxi;

/**
 * A taxi order. payType 1 is company pay, 2 personal pay; bookingDate null means now.
 */
public class PlaceOrderMiutripRequest {
    public String uid;
    public String cityName;
    public String startName;
    public double startLat;
    public double startLng;
    public String destName;
    public double destLat;
    public double destLng;
    public String bookingDate;
    public int taxiType;
    public int costCenterId;
    public String passengerName;
    public String passengerPhone;
    public int orderType;
    public int payType = 1;
}
