package com.fenbelio.mobile.util;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;

/**
 * Helpers of the post detail screens.
 */
public class GalleryDetailUtils {

    private GalleryDetailUtils() {
    }

    /**
     * Whether the signed-in user is the author: the author's name matches the user's (ignoring
     * case), or the post carries a delete hash, which only its uploader gets. Signed out: never.
     */
    public static boolean isUserOP(String username, String deleteHash) {
        ImgurAuth auth = ImgurApplication.component().imgurAuth();
        if (!auth.isLoggedIn()) {
            return false;
        }
        return (username != null && username.equalsIgnoreCase(auth.getUsername()))
                || !TextUtils.isEmpty(deleteHash);
    }
}
