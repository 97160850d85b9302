/*
 * Reply listing the flight orders found by an approval search.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class ApprovalSearchResponse extends BaseResponse {
    public ArrayList<FlightOrderModel> orders;
}
