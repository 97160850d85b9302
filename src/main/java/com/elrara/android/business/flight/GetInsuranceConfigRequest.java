/*
 * Request body naming the flight whose insurance choices are listed.
 */
package com.elrara.android.business.flight;

public class GetInsuranceConfigRequest {
    public String flightNo;
}
