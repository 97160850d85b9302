/*
 * Request body booking one class on a flight for a user.
 */
package com.elrara.android.business.flight;

public class SaveOnlineOrderRequest {
    public String uId;
    public String flightNo;
    public String takeOffDate;
    public String className;
}
