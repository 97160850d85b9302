package com.elrara.android.hotel.model;

import com.elrara.android.business.hotel.HotelsRoomPricePolicie;

import java.io.Serializable;

import hirondelle.date4j.DateTime;

/**
 * The stay and the filter of a hotel search, carried from the list to the detail screen.
 */
public class HotelSearchCondition implements Serializable {
    public String cityName;
    public DateTime checkInDate;
    public DateTime checkOutDate;
    public int nights;
    public boolean isNext;
    public boolean isBusinessOrder;
    public boolean isDirectOrder;
    public HotelsRoomPricePolicie selectedPolicy;
    public String starTitle;
    public int minPriceLevel;
    public int maxPriceLevel;
    public int lowPrice;
    public int highPrice;
}
