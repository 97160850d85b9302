/*
 * Reply carrying the change rule text for the queried class.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

public class GetAPIChangeRuleResponse extends BaseResponse {
    public String changeRule;
}
