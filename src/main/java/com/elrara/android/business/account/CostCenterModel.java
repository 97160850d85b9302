/*
 * A cost centre holding its list of chosen item entries.
 */
package com.elrara.android.business.account;

import java.util.List;

public class CostCenterModel {
    public List<CostCenterItemModel> selecteItems;
}
