/*
 * Reply listing a hotel's images as plain strings.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetHotelImageListResponse extends BaseResponse {
    public ArrayList<String> images;
}
