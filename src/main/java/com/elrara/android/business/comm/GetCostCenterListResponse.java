package com.elrara.android.business.comm;

import com.elrara.android.business.BaseResponse;

import java.util.Map;

public class GetCostCenterListResponse extends BaseResponse {
    /** The cost centres of each user, by uid. */
    public Map<String, GetCostCenterModel[]> maps;
}
