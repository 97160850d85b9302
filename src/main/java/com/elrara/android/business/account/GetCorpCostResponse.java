/*
 * Reply listing the corp's cost centres besides the common result fields.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

import java.util.List;

public class GetCorpCostResponse extends BaseResponse {
    public List<CostCenterModel> costCenters;
}
