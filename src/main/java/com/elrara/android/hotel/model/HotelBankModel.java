package com.elrara.android.hotel.model;

public class HotelBankModel {
}
