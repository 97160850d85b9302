/*
 * Request body naming the hotel whose details are fetched.
 */
package com.elrara.android.business.hotel;

public class GetHotelDetailRequest {
    public int hotelId;
}
