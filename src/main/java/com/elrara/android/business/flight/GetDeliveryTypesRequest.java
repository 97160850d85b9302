/*
 * Request body naming the city whose delivery types are listed.
 */
package com.elrara.android.business.flight;

public class GetDeliveryTypesRequest {
    public String cityName;
}
