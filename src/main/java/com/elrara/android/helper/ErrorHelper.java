package com.elrara.android.helper;

import com.elrara.android.util.StringUtil;

/**
 * The text shown for a failed request: the server's message, else a general one.
 */
public class ErrorHelper {
    public String getErrorMessage(int code, String msg) {
        return StringUtil.isEmpty(msg) ? "加载失败，请稍后重试" : msg;
    }
}
