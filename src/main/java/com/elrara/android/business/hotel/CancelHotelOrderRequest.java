/*
 * Request body naming a user's hotel order to cancel.
 */
package com.elrara.android.business.hotel;

public class CancelHotelOrderRequest {
    public String uid;
    public String orderId;
}
