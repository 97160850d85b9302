/*
 * Reply telling whether the installed app version needs an update.
 */
package com.elrara.android.business.comm;

import com.elrara.android.business.BaseResponse;

public class GetAppVersionResponse extends BaseResponse {
    public boolean needUpdate;
}
