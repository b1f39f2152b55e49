/*
 * Getters a notification's content exposes for display, including resource-aware body text and an
 * adapter view-type code.
 */
package com.fenbelio.mobile.model;

import android.content.res.Resources;
import android.net.Uri;

public interface ImgurNotificationContent {
    String getAuthor();
    Uri getThumbnailUri();
    String getBody();
    String getNotificationScreenBody(Resources resources);
    long getDatetime();

    int getNotificationsAdapterViewType();
}
