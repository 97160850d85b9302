/*
 * Reply listing insurance products for the flight as named options.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetInsuranceConfigResponse extends BaseResponse {
    public ArrayList<FlightOption> insurances;
}
