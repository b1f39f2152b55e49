/*
 * Builds the binding for a UserResultsView. bind gets a Context from the source through a wrapper
 * that logs and times Finder.getContext. It takes that context's Resources and passes target,
 * finder, source and resources to UserResultsView_ViewBinding, which assigns the fields. The
 * wrapper first checks DexBridge.isSDKEnabled("butterknife"), and when that returns false it skips
 * both the real lookup and the timing.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class UserResultsView_ViewBinder implements ViewBinder<UserResultsView> {
  @Override public Unbinder bind(Finder finder, UserResultsView target, Object source) {
    Context context = safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder, source);
    Resources res = context.getResources();
    return new UserResultsView_ViewBinding<>(target, finder, source, res);
  }

  // Measured wrapper around Finder.getContext; returns an empty Context when the SDK is disabled
  public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder finder, Object source) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    // Timing brackets only the finder call. stopMeasure is keyed by the same signature string,
    // without the "butterknife" tag.
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    Context context = finder.getContext(source);
    stats.stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    return context;
  }
}
