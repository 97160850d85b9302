/*
 * Announcement entry with no fields, so Gson skips every JSON key in it.
 */
package com.elrara.android.business.comm;

public class AnnouncementContext {
}
