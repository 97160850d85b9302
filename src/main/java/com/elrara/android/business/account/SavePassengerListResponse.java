/*
 * Reply to saving passengers; only the common result fields.
 */
package com.elrara.android.business.account;

import com.elrara.android.business.BaseResponse;

public class SavePassengerListResponse extends BaseResponse {
}
