package com.elrara.android.business.comm;

import java.io.Serializable;

/**
 * A command pushed to the app; content is the text shown to the user.
 */
public class YunBarPushModel implements Serializable {
    public String content;
}
