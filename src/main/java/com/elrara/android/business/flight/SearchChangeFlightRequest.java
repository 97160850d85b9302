/*
 * Request body searching flights an order may change to, by date.
 */
package com.elrara.android.business.flight;

public class SearchChangeFlightRequest {
    public String orderId;
    public String takeOffDate;
}
