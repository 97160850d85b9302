/*
 * Request body naming the hotel whose images are listed.
 */
package com.elrara.android.business.hotel;

public class GetHotelImageListRequest {
    public int hotelId;
}
