package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

/** The notes of the airport screen and the cities it serves. */
public class TaxiConfigModel extends BaseResponse {
    public String[] NoteToolTips;
    public ArrayList<TaxiCityModel> cities;
}
