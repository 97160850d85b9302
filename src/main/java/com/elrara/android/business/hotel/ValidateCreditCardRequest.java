/*
 * Request body validating a card number against a chosen bank.
 */
package com.elrara.android.business.hotel;

public class ValidateCreditCardRequest {
    public String cardNo;
    public int bankId;
}
