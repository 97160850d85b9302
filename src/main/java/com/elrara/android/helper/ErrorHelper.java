package com.elrara.android.helper;

import com.elrara.android.util.StringUtil;

/**
 * The text shown for a failed request: the server's message, else a text for the code.
 */
public class ErrorHelper {
    public String getErrorMessage(int code, String msg) {
        if (!StringUtil.isEmpty(msg)) {
            return msg;
        }
        return code == -1 ? "网络连接失败，请稍后重试" : "加载失败，请稍后重试";
    }
}
