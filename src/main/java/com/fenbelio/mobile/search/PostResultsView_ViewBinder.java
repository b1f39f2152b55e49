/*
 * Resolves a Context from the ButterKnife finder and source, takes its Resources, and builds the
 * binding object for a PostResultsView from the target, finder, source and those resources.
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

public final class PostResultsView_ViewBinder implements ViewBinder<PostResultsView> {
  
  @Override public Unbinder bind(final Finder finder, final PostResultsView target, Object source) {
    Context context =safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder,source);
    Resources res = context.getResources();
    return new PostResultsView_ViewBinding<>(target, finder, source, res);
  }

  /**
   * Logs the call, then returns a generated empty Context when butterknife is reported disabled.
   * Otherwise it asks the finder for the source's context, with start and stop timing measurements
   * around the lookup.
   */
  public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder finder, Object source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
        }        StartTimeStats.getInstance().startMeasure("butterknife","Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
        Context localContext = finder.getContext(source);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
        return localContext;
    }
}
