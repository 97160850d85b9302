/*
 * Request body asking taxi types for a trip's city, endpoints and time.
 */
package com.elrara.android.business.taxi;

public class GetTaxiTypeRequest {
    public String cityName;
    public double startLat;
    public double startLng;
    public double destLat;
    public double destLng;
    public String time;
}
