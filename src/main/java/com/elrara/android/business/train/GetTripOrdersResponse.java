/*
 * Reply listing the train trip orders under items.
 */
package com.elrara.android.business.train;

import com.elrara.android.business.BaseResponse;

import java.util.List;

public class GetTripOrdersResponse extends BaseResponse {
    public List<TrainTripOrdersDTO> items;
}
