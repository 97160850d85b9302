package com.elrara.android.business.comm;

/** A cost centre or department of the corp. */
public class CostCenterInfo {
    public String id;
}
