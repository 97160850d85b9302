/*
 * Reply listing business areas and districts as plain name strings, with the common result fields.
 */
package com.elrara.android.business.comm;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetBusinessAndDistinctByNameResponse extends BaseResponse {
    public ArrayList<String> businesses;
    public ArrayList<String> districts;
}
