/*
 * Reply listing a flight's classes as named flight option entries.
 */
package com.elrara.android.business.flight;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class FlightClassResponse extends BaseResponse {
    public ArrayList<FlightOption> classes;
}
