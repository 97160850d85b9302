package com.elrara.android.business.hotel;

public class SubmitHotelOrderRequest {
}
