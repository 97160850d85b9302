package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

public class CorpPolicyResponse extends BaseResponse {
    public String policyName;
    public double flightMaxPrice;
}
