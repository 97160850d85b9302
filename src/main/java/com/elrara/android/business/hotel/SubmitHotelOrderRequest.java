/*
 * Request body booking a room policy for a stay, flagged business or not, with a corp policy id.
 */
package com.elrara.android.business.hotel;

public class SubmitHotelOrderRequest {
    public String uid;
    public int hotelId;
    public String checkInDate;
    public String checkOutDate;
    public int roomId;
    public int policyId;
    public boolean isBusinessOrder;
    public double avgPrice;
    public String corpPolicyId;
}
