/*
 * Request body asking the guarantee terms of a hotel policy and stay.
 */
package com.elrara.android.business.hotel;

public class GetGuaranteePolicyRequest {
    public int hotelId;
    public int policyId;
    public String checkInDate;
    public String checkOutDate;
}
