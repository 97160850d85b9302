/*
 * Request body checking a room policy's bookability at the expected average price.
 */
package com.elrara.android.business.hotel;

public class CheckRoomStateRequest {
    public int hotelId;
    public String checkInDate;
    public String checkOutDate;
    public int roomId;
    public int policyId;
    public double avgPrice;
}
