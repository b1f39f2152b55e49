/*
 * Binds a UserResultItemView. bind resolves a context for the source through the Finder, takes its
 * resources and builds a UserResultItemView_ViewBinding; that object's constructor assigns the
 * fields, and it is returned as the Unbinder.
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

public final class UserResultItemView_ViewBinder implements ViewBinder<UserResultItemView> {
  @Override public Unbinder bind(Finder finder, UserResultItemView target, Object source) {
    Context context = safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder, source);
    // Resources are passed on only so the binding can read the row-height dimension.
    Resources res = context.getResources();
    return new UserResultItemView_ViewBinding<>(target, finder, source, res);
  }

  // Resolves the context through SafeDK, which yields an empty context when the SDK is disabled.
  public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder finder, Object source) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
    }
    // When enabled, the Finder lookup is bracketed by start and stop measurements naming the same
    // signature.
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    Context context = finder.getContext(source);
    startTimeStats.stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    return context;
  }
}
