/*
 * Reply listing the user's saved passengers as contact models with server ids.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class GetPassengerListResponse extends BaseResponse {
    public ArrayList<ContactModel> passengers;
}
