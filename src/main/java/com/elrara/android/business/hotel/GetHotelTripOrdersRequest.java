/*
 * Request body for one page of hotel trip orders.
 */
package com.elrara.android.business.hotel;

public class GetHotelTripOrdersRequest {
    public int page;
    public int pageSize;
}
