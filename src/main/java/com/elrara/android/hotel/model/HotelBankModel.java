/*
 * Holds one bank's id and name as public fields.
 */
package com.elrara.android.hotel.model;

public class HotelBankModel {
    public int bankId;
    public String bankName;
}
