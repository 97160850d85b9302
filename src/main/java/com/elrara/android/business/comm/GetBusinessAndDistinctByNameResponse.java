package com.elrara.android.business.comm;

import com.elrara.android.business.BaseResponse;

public class GetBusinessAndDistinctByNameResponse extends BaseResponse {
}
