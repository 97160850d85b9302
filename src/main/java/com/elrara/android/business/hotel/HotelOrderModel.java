/*
 * A hotel order as listed: id, hotel name, numeric status.
 */
package com.elrara.android.business.hotel;

public class HotelOrderModel {
    public String orderId;
    public String hotelName;
    public int status;
}
