/*
 * Re-enables touch on this list each time its hosting ImgurBaseActivity resumes, by registering as
 * that activity's resume listener when built. The activity is found by scanning the given context;
 * if none is found, an IllegalArgumentException is handed to CrashlyticsUtils and registration is
 * skipped.
 */
package com.fenbelio.mobile.feed.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.view.TouchDisablingRecyclerView;
import com.fenbelio.mobile.util.CrashlyticsUtils;

/**
 * A TouchDisablingRecyclerView that registers with its hosting ImgurBaseActivity and re-enables touch
 * every time that activity is resumed.
 */
public class FeedRecyclerView extends TouchDisablingRecyclerView implements BaseLifecycleListener.ResumeListener {
    public FeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        ImgurBaseActivity activity = ContextExtensionsKt.scanForImgurBaseActivity(context);
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new IllegalArgumentException("FeedRecyclerView: Must be used with an ImgurBaseActivity"));
            // Returning here leaves the view unregistered, so no resume will ever turn touch back
            // on.
            return;
        }

        activity.addLifecycleListener(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs on every resume of the activity, whatever the touch state was before.
        setTouchEnabled(true);
    }
}
