/*
 * Sets a resolved color on a GalleryGridItemImageView instead of binding views. bind obtains a
 * Context from the Finder and passes its Resources and Theme to bindToTarget. It then returns
 * Unbinder.EMPTY, because there is nothing to clear later. Each library access goes through a
 * static helper that logs, checks DexBridge and times the call. Each helper has its own value for
 * the disabled case.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class GalleryGridItemImageView_ViewBinder
    implements ViewBinder<GalleryGridItemImageView> {
  @Override
  public Unbinder bind(Finder finder, GalleryGridItemImageView target,
      Object source) {
    Context context = safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(finder, source);
    // Resources and Theme both come from the one Context, so the color is resolved against that
    // context's theme.
    bindToTarget(target, context.getResources(), context.getTheme());
    return safedk_getSField_Unbinder_EMPTY_7557f11d41a43e16fa74e58662936530();
  }

  /**
   * Public so a caller already holding Resources and a Theme can set the color without going
   * through a Finder.
   */
  public static void bindToTarget(GalleryGridItemImageView target,
      Resources res, Resources.Theme theme) {
    target.placeholderColor =
        safedk_Utils_getColor_dfb54e20c5a5c7141afb23cc86a29f1f(res, theme, R.color.gallery_grid_placeholder_bg);
  }

  public static Context safedk_Finder_getContext_e008abe4f169cd0b3c91039f54ef13dd(Finder finder, Object source) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder context
      return (Context) DexBridge.generateEmptyObject("Landroid/content/Context;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    Context context = finder.getContext(source);
    instance.stopMeasure("Lbutterknife/internal/Finder;->getContext(Ljava/lang/Object;)Landroid/content/Context;");
    return context;
  }

  public static int safedk_Utils_getColor_dfb54e20c5a5c7141afb23cc86a29f1f(Resources res, Resources.Theme theme, int id) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->getColor(Landroid/content/res/Resources;Landroid/content/res/Resources$Theme;I)I");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // With the key disabled the color is 0, so placeholderColor ends up as 0 rather than the
      // gallery_grid_placeholder_bg value.
      return 0;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->getColor(Landroid/content/res/Resources;Landroid/content/res/Resources$Theme;I)I");
    int color = Utils.getColor(res, theme, id);
    instance.stopMeasure("Lbutterknife/internal/Utils;->getColor(Landroid/content/res/Resources;Landroid/content/res/Resources$Theme;I)I");
    return color;
  }

  public static Unbinder safedk_getSField_Unbinder_EMPTY_7557f11d41a43e16fa74e58662936530() {
    Logger.d("ButterKnife|SafeDK: SField> Lbutterknife/Unbinder;->EMPTY:Lbutterknife/Unbinder;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // On this path bind itself returns null rather than Unbinder.EMPTY.
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/Unbinder;->EMPTY:Lbutterknife/Unbinder;");
    // Reads the shared constant, so the timing here wraps only a static field read.
    Unbinder unbinder = Unbinder.EMPTY;
    instance.stopMeasure("Lbutterknife/Unbinder;->EMPTY:Lbutterknife/Unbinder;");
    return unbinder;
  }
}
