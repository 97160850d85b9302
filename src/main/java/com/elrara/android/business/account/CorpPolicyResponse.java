/*
 * Reply listing the corp's travel policies plus a maximum flight price.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class CorpPolicyResponse extends BaseResponse {
    public double flightMaxPrice;
    public ArrayList<CorpPolicyModel> policies;
}
