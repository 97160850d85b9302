/*
 * Reply carrying the number of the newly submitted hotel order.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

public class SubmitHotelOrderResponse extends BaseResponse {
    public String orderNo;
}
