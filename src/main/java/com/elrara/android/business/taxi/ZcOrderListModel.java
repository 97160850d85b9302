/*
 * Holder of the taxi order entries, kept under items.
 */
package com.elrara.android.business.taxi;

import java.util.ArrayList;

public class ZcOrderListModel {
    public ArrayList<TaxiOrderNewModel> items;
}
