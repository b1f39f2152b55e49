/*
 * Creates the view binding for a ProfileCommentItemView: bind gets the source's Context through
 * Finder, takes its Resources, and passes target, finder, source and those resources to
 * ProfileCommentItemView_ViewBinding, whose Unbinder it returns. The context lookup goes through a
 * static wrapper that, when DexBridge reports the butterknife SDK disabled, returns a DexBridge
 * Context placeholder without calling Finder, and otherwise times the real call with
 * StartTimeStats.
 */
package com.fenbelio.mobile.profile;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class ProfileCommentItemView_ViewBinder implements ViewBinder<ProfileCommentItemView> {
    @Override
    public Unbinder bind(Finder finder, ProfileCommentItemView target, Object source) {
        Context context = safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder, source);
        Resources res = context.getResources();
        return new ProfileCommentItemView_ViewBinding<>(target, finder, source, res);
    }

    public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder instance, Object obj) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
        Context context = instance.getContext(obj);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
        return context;
    }
}
