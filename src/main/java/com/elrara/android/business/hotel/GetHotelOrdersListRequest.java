/*
 * Request body for one page of a user's hotel orders.
 */
package com.elrara.android.business.hotel;

public class GetHotelOrdersListRequest {
    public String uid;
    public int pageIndex;
    public int pageSize;
}
