/*
 * Reply whose support list is untyped, so Gson fills it with generic maps or primitives.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetUserAccountSupportResponse extends BaseResponse {
    public ArrayList<Object> supportList;
}
