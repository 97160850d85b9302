/*
 * Request body for one page of train trip orders.
 */
package com.elrara.android.business.train;

public class GetTripOrdersRequest {
    public int page;
    public int pageSize;
}
