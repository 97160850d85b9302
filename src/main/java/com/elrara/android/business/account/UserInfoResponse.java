package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

/**
 * The signed-in user, as the login call returns it.
 */
public class UserInfoResponse extends BaseResponse {
    public String uid;
    public String corpID;
    public String userName;
    public String mobile;
    public int defaultCostCenter;
    public String servicePhone;
}
