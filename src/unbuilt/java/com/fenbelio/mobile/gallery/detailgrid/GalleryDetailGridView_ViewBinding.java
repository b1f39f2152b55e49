/*
 * Binds three child views and two resource values onto a GalleryDetailGridView. The constructor
 * looks up the recycler view and the empty and error text views by id through measured finder
 * wrappers, then reads the item spacing in pixels and the column count from Resources. unbind
 * clears the three view fields and the held target but leaves the two resource values on the view.
 * Two wrappers exist because each returns a differently typed placeholder when the butterknife SDK
 * is disabled; otherwise both make the same finder call.
 */
package com.fenbelio.mobile.gallery.detailgrid;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class GalleryDetailGridView_ViewBinding<T extends GalleryDetailGridView> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  public GalleryDetailGridView_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // Required lookups: the finder is asked for a view with this id and class, and the who string
    // names the field in any error message it raises.
    target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.detail_grid_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.errorText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.error_text, "field 'errorText'", TextView.class);

    // getDimensionPixelSize rounds the dimension to whole pixels, and any non-zero size gives at
    // least 1, so the spacing is a pixel count rather than a dp value.
    target.gridItemSpacing = res.getDimensionPixelSize(R.dimen.gallery_grid_item_spacing);
    target.numColumns = res.getInteger(R.integer.detail_grid_num_columns);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because this.target is the only state that records whether the
    // bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.emptyText = null;
    target.errorText = null;

    // Cleared last, after the view fields, so the guard above catches any later call.
    this.target = null;
  }

  // Measured call; yields an empty RecyclerView placeholder when the butterknife SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The placeholder is produced without touching the finder, so id, who and cls go unused on
      // this path.
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // Measured call; yields an empty TextView placeholder when the butterknife SDK is disabled.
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
