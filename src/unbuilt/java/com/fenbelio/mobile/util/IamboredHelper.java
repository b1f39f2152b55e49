package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

import java.util.concurrent.TimeUnit;

import w7.a_2;
import w7.b;

public class IamboredHelper {

    private static final String BORED_DEEPLINK = "https://pictures.example/topic/Staff_Picks";

    /**
     * Triggers a re-registration of iambored content if conditions are right
     *
     * @param intent intent to check and clean up
     * @return true if the clear and re-registration process fired
     */
    public static boolean maybeClearAndReregisterContent(Intent intent) {

        // Both the feature check and the intent check must pass. Otherwise nothing happens and
        // false is returned.
        if (FeatureUtils.iamboredSupported() && a_2.b(intent)) {

            Context appContext = ImgurApplication.getAppContext();
            a_2.a(appContext);
            registerBoredContent(appContext);

            intent.removeExtra("is_bored");

            return true;
        }

        return false;
    }

    /**
     * This can be called unconditionally, since it returns without registering when the feature is
     * unsupported.
     */
    public static void registerBoredContent(@NonNull Context context) {
        if (!FeatureUtils.iamboredSupported()) {
            return;
        }
        final b content = new b(context)
                .c(true)
                .b((int) TimeUnit.HOURS.toSeconds(1))
                .e(context.getString(R.string.iambored_title))
                .d(context.getString(R.string.iambored_text))
                .f(BORED_DEEPLINK);

        a_2.d(content, context);
    }
}
