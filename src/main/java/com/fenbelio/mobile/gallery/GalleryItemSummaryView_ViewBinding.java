/*
 * Fills a GalleryItemSummaryView's thumbnail, title and author fields from the given source and
 * clears them again on unbind. The constructor looks each id up through one of two static
 * wrappers, one per view type, with the TextView wrapper serving both text fields. Each wrapper
 * logs the call, then either returns an empty object when the butterknife SDK is reported
 * disabled, or runs the Finder lookup between a start and a stop timing call. unbind must come
 * after construction and may run only once, because it drops the stored target.
 */
package com.fenbelio.mobile.gallery;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GalleryItemSummaryView_ViewBinding<T extends GalleryItemSummaryView> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public GalleryItemSummaryView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The who text, such as field 'itemThumbnail', labels the field in the error Butter Knife
    // raises when the id is missing from the source.
    target.itemThumbnail = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.item_thumbnail, "field 'itemThumbnail'", ImageView.class);
    target.itemTitleTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.item_title_tv, "field 'itemTitleTv'", TextView.class);
    target.itemAuthorTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.item_author_tv, "field 'itemAuthorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemThumbnail = null;
    target.itemTitleTv = null;
    target.itemAuthorTv = null;

    // Clearing the target last makes any later unbind hit the check above.
    this.target = null;
  }

  // SafeDK wrapper: returns an empty ImageView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Only this path reaches the real lookup, and the measure opened just above is closed right
    // after it returns.
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK wrapper: returns an empty TextView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
