/*
 * One cost centre entry of a user: numeric id and name.
 */
package com.elrara.android.business.comm;

public class GetCostCenterModel {
    public int CostCenterListId;
    public String CostCenterListName;
}
