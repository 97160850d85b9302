/*
 * One selectable cost centre entry: a numeric id and display text.
 */
package com.elrara.android.business.account;

public class CostCenterItemModel {
    public int id;
    public String itemText;
}
