/*
 * Reply listing the corp's announcements besides the common result fields.
 */
package com.elrara.android.business.comm;

import com.elrara.android.business.BaseResponse;

import java.util.ArrayList;

public class ShowAnnouncementResponse extends BaseResponse {
    public ArrayList<AnnouncementContext> corpAnns;
}
