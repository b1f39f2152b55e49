/*
 * Builds the view binding for a GalleryDetailGridView. bind gets a Context for the source through
 * the finder, takes that Context's Resources, and passes target, finder, source and those
 * resources to the binding constructor, which does the view lookups. The Context lookup goes
 * through a wrapper that logs the call and times it under the butterknife label, or skips the
 * finder when that SDK is reported disabled.
 */
package com.fenbelio.mobile.gallery.detailgrid;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class GalleryDetailGridView_ViewBinder implements ViewBinder<GalleryDetailGridView> {
  @Override
  public Unbinder bind(Finder finder, GalleryDetailGridView target, Object source) {
    // Resources are read once here and handed over, so the binding can read dimension and integer
    // values without needing its own Context.
    Resources res = safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder, source).getResources();
    return new GalleryDetailGridView_ViewBinding<>(target, finder, source, res);
  }

  // Measured call; yields an empty placeholder when the butterknife SDK is disabled.
  public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder finder, Object source) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
    }
    // Only the finder call sits between startMeasure and stopMeasure, so the log line and the
    // enabled check are not part of the timed span.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    Context context = finder.getContext(source);
    instance.stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    return context;
  }
}
