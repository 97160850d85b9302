/*
 * Reply giving the guarantee type and amount required for the stay.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

public class GetGuaranteePolicyResponse extends BaseResponse {
    public int guaranteeType;
    public double guaranteeAmount;
}
