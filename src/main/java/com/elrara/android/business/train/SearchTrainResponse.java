/*
 * A train search reply: the base response plus its list of trains.
 */
package com.elrara.android.business.train;

import com.elrara.android.business.BaseResponse;

import java.util.List;

public class SearchTrainResponse extends BaseResponse {
    public List<TrainModel> trains;
}
