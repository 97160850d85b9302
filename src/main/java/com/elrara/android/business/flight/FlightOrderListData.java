/*
 * Wrapper holding the flight order list nested in the list reply.
 */
package com.elrara.android.business.flight;

import java.util.ArrayList;

public class FlightOrderListData {
    public ArrayList<FlightOrderModel> orderLists;
}
