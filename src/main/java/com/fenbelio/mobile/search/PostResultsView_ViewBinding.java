/*
 * Fills a PostResultsView's recycler view and grid layout values when constructed, and clears the
 * view reference on unbind. The view lookup goes through a static wrapper that logs the call,
 * returns a placeholder RecyclerView when the butterknife SDK is reported disabled, and otherwise
 * times the Finder lookup with StartTimeStats.
 */
package com.fenbelio.mobile.search;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class PostResultsView_ViewBinding<T extends PostResultsView> implements Unbinder {
  protected T target;

  public PostResultsView_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // The "field 'recyclerView'" text is passed as the who argument of the finder's required-view
    // lookup.
    target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder,
        source, R.id.results_view, "field 'recyclerView'", RecyclerView.class);

    // Spacing comes back in pixels and the column count as an integer, both read once here.
    target.gridItemSpacing = res.getDimensionPixelSize(R.dimen.gallery_grid_item_spacing);
    target.numColumns = res.getInteger(R.integer.gallery_grid_num_columns);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view is cleared; the two resource values stay on the target.
    target.recyclerView = null;

    this.target = null;
  }

  // Looks up the view through the Finder, timed and gated by the SDK monitor; yields an empty view when disabled.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String who, Class viewClass) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // If the finder throws, stopMeasure below is never reached.
    Object view = finder.findRequiredViewAsType(source, id, who, viewClass);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
