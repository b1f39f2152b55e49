/*
 * Binds ten view fields of a GalleryGridItemView and clears them on unbind. The constructor sends
 * each lookup to one of four static helpers, chosen by the field's type. TextView serves five
 * fields, ColoredShadowImageView two and GalleryGridItemImageView one, and an untyped
 * findRequiredView serves the two processing views. Every helper logs the call and asks DexBridge
 * whether the butterknife key is enabled. It then either times the Finder call with StartTimeStats
 * or returns a placeholder object. Construction must come before unbind, and unbind works only
 * once.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.R;
import com.fenbelio.mobile.common.ui.view.ColoredShadowImageView;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GalleryGridItemView_ViewBinding<T extends GalleryGridItemView> implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness is the only record of whether the
   * bindings were cleared.
   */
  protected T target;

  public GalleryGridItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // R here is com.facebook.R, so title and image resolve against that class's ids. Every other
    // id below is qualified with com.fenbelio.mobile.R.
    target.title = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.title, "field 'title'", TextView.class);
    // image is typed as GalleryGridItemImageView, so its id must resolve to that custom class; a
    // plain ImageView there makes the Finder's typed lookup throw.
    target.image = (GalleryGridItemImageView) safedk_Finder_findRequiredViewAsType_4063d3c8554f8c277bfc57b527752af9(finder, source, R.id.image, "field 'image'", GalleryGridItemImageView.class);
    target.upvoteCount = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, com.fenbelio.mobile.R.id.upvote_count, "field 'upvoteCount'", TextView.class);
    target.txtUnlisted = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, com.fenbelio.mobile.R.id.unlisted_text, "field 'txtUnlisted'", TextView.class);
    target.authorTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, com.fenbelio.mobile.R.id.author_tv, "field 'authorTv'", TextView.class);
    // overlayStaticIcon and overlayDynamicIcon share one helper; only the id and the who string
    // differ between the two calls.
    target.overlayStaticIcon = (ColoredShadowImageView) safedk_Finder_findRequiredViewAsType_eb8abd9fb573438eb2bdc3c9074f2b5f(finder, source, com.fenbelio.mobile.R.id.imageview_icon, "field 'overlayStaticIcon'", ColoredShadowImageView.class);
    target.overlayDynamicText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, com.fenbelio.mobile.R.id.textview_overlay, "field 'overlayDynamicText'", TextView.class);
    target.overlayDynamicIcon = (ColoredShadowImageView) safedk_Finder_findRequiredViewAsType_eb8abd9fb573438eb2bdc3c9074f2b5f(finder, source, com.fenbelio.mobile.R.id.textview_overlay_icon, "field 'overlayDynamicIcon'", ColoredShadowImageView.class);
    // The processing views are kept as plain View, so no type is checked and no cast is needed;
    // only the presence of the id is enforced.
    target.processingView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, com.fenbelio.mobile.R.id.view_processing, "field 'processingView'");
    // With the key disabled, each call builds its own new View, so processingView and
    // processingErrorView never share the same placeholder object.
    target.processingErrorView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, com.fenbelio.mobile.R.id.view_processing_error, "field 'processingErrorView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // As in the other bindings, a second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.image = null;
    target.upvoteCount = null;
    target.txtUnlisted = null;
    target.authorTv = null;
    target.overlayStaticIcon = null;
    target.overlayDynamicText = null;
    target.overlayDynamicIcon = null;
    target.processingView = null;
    // All ten fields are nulled, matching the ten assigned in the constructor; a field added to
    // one list needs adding to the other.
    target.processingErrorView = null;

    this.target = null;
  }

  /**
   * Only image uses this helper, and its disabled path returns a placeholder of the custom
   * GalleryGridItemImageView class rather than a framework view.
   */
  public static Object safedk_Finder_findRequiredViewAsType_4063d3c8554f8c277bfc57b527752af9(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (GalleryGridItemImageView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/grid/GalleryGridItemImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Shared by the five TextView fields, so a change here affects title, upvoteCount, txtUnlisted,
   * authorTv and overlayDynamicText together.
   */
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // If the id is absent, the Finder throws and the exception leaves before stopMeasure, so no
    // stop is recorded for that measurement.
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  public static Object safedk_Finder_findRequiredViewAsType_eb8abd9fb573438eb2bdc3c9074f2b5f(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (ColoredShadowImageView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/ColoredShadowImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Returns View rather than Object, so the constructor assigns the result without a cast.
   */
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
      String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a plain view
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    View view = finder.findRequiredView(source, id, who);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }
}
