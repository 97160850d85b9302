/*
 * Reply listing the corp's cost centres or departments, each by id.
 */
package com.elrara.android.business.comm;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetPublicCorpCostCenterInfoResponse extends BaseResponse {
    public ArrayList<CostCenterInfo> infos;
}
