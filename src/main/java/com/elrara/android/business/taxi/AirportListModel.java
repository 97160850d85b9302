/*
 * An airport with its name and latitude and longitude coordinates.
 */
package com.elrara.android.business.taxi;

public class AirportListModel {
    public String name;
    public double lat;
    public double lng;
}
