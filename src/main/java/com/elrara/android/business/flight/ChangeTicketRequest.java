/*
 * Request body moving an order to another flight number and date.
 */
package com.elrara.android.business.flight;

public class ChangeTicketRequest {
    public String orderId;
    public String flightNo;
    public String takeOffDate;
}
