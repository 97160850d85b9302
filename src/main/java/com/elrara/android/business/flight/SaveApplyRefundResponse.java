/*
 * Reply whose isSuccess is boxed, so it stays null when absent.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

public class SaveApplyRefundResponse extends BaseResponse {
    public Integer isSuccess;
}
