package com.elrara.android.business;

/**
 * Fields every reply carries: result "0" is success; otherwise errorCode and errorMsg say why.
 */
public class BaseResponse {
    public String result;
    public String errorCode;
    public String errorMsg;
}
