/*
 * Request body searching a city's hotels by dates, star and price range.
 */
package com.elrara.android.business.hotel;

public class HotelListSearchRequest {
    public String cityName;
    public String checkInDate;
    public String checkOutDate;
    public String star;
    public int lowPrice;
    public int highPrice;
}
