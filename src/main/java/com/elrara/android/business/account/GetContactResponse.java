/*
 * Reply carrying one contact id besides the common result fields.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

public class GetContactResponse extends BaseResponse {
    public String id;
}
