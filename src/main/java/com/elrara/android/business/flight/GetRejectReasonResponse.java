/*
 * Reply listing the rejection reasons as plain strings.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetRejectReasonResponse extends BaseResponse {
    public ArrayList<String> reasonList;
}
