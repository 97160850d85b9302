/*
 * Request body asking whether a flight class sells at a price.
 */
package com.elrara.android.business.flight;

public class CanSellPriceTicketRequest {
    public String flightNo;
    public String className;
    public double price;
}
