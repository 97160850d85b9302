/*
 * Reply wrapping one parking order detail with the common result fields.
 */
package com.elrara.android.business.epark;

import com.elrara.android.business.BaseResponse;

public class ResultModel extends BaseResponse {
    public OrderDetailModel orderDetail;
}
