package com.fenbelio.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.leanplum.Leanplum;

import java.util.HashMap;
import java.util.Map;

public class LeanPlumUtil {

    /**
     * Updates LeanPlum user attributes with notification status.
     *
     * @param ctx    Context to retrieve string resources with
     * @param userId the user Id to update the attributes for. (only for logged in users)
     */
    public static void updateUser(Context ctx, String userId) {
        // read the state of the notification preferences
        Boolean reactivationEnabled = ImgurSharedPrefs.getDefaultPrefs().getBoolean(
                ctx.getString(R.string.key_reactivation_enabled),
                true
        );

        // grab the state of auth
        Boolean isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn();

        // put anything leanPlum needs to update into Map
        Map<String, Object> leanplumUpdateData = new HashMap<>();

        // indicate if notifications should be enabled or not
        leanplumUpdateData.put(ctx.getString(R.string.leanplum_notification_attribute),
                reactivationEnabled);

        // indicate whether the user is logged in
        leanplumUpdateData.put(ctx.getString(R.string.leanplum_loggedin_attribute), isLoggedIn);

        // Check the user Id and set attributes accordingly
        if (isLoggedIn && !TextUtils.isEmpty(userId)) {
            Leanplum.setUserAttributes(userId, leanplumUpdateData);
        } else {
            Leanplum.setUserAttributes(leanplumUpdateData);
        }
    }
}
