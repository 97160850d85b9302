/*
 * Request body for one page of places around a hotel.
 */
package com.elrara.android.business.hotel;

public class GetHotelPeripheralRequest {
    public int hotelId;
    public int pageIndex;
    public int pageSize;
}
