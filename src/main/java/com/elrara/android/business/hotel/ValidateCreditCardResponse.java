/*
 * Reply giving the bank name for a validated card number.
 */
package com.elrara.android.business.hotel;

import com.elrara.android.business.BaseResponse;

public class ValidateCreditCardResponse extends BaseResponse {
    public String bankName;
}
