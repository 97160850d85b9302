/*
 * Request body fetching one hotel order of a user by id.
 */
package com.elrara.android.business.hotel;

public class GetHotelOrdersRequest {
    public String uid;
    public String orderId;
}
