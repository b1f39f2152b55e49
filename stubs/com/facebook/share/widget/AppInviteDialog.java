/*
 * Stand-in (not Facebook's code): Facebook's app-invite dialog, which facebook-share 16.0.0 no
 * longer has and no registry serves. A social service is not rebuilt here: this one shows nothing
 * and answers that it can't show, so facebook/AppInviteActivity ends as it does where the dialog
 * is unavailable. Only the members that the app calls.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    /** Whether the invite dialog can be shown on this device: it can't. */
    public static boolean canShow() {
        return false;
    }

    /** Would show the invite dialog with the content; shows nothing. */
    public static void show(Activity activity, AppInviteContent content) {
    }
}
