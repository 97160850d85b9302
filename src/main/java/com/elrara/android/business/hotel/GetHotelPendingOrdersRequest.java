/*
 * Request body naming the user whose pending hotel orders are listed.
 */
package com.elrara.android.business.hotel;

public class GetHotelPendingOrdersRequest {
    public String uid;
}
