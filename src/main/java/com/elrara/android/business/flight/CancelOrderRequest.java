/*
 * Request body naming the flight order to cancel, by its id.
 */
package com.elrara.android.business.flight;

public class CancelOrderRequest {
    public String orderId;
}
