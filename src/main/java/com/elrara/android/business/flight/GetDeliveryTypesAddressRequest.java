/*
 * Request body naming the user whose delivery addresses are listed.
 */
package com.elrara.android.business.flight;

public class GetDeliveryTypesAddressRequest {
    public String uId;
}
