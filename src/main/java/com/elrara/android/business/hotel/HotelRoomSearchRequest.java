/*
 * Request body listing a hotel's rooms for the stay dates.
 */
package com.elrara.android.business.hotel;

/**
 * Dates as "yyyy-MM-dd".
 */
public class HotelRoomSearchRequest {
    public int hotelId;
    public String checkInDate;
    public String checkOutDate;
}
