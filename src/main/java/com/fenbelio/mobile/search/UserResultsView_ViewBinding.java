/*
 * Fills UserResultsView's recyclerView and dividerPaddingLeft fields when constructed and clears
 * the view reference on unbind. The view is looked up by the id rv_user_search_results through a
 * wrapper that logs and times Finder.findRequiredViewAsType, in the same way as the binder's
 * Context wrapper. The padding is read from the Resources the binder passed in. unbind works once
 * per binding: it nulls target, and a second call sees that and throws.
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

public class UserResultsView_ViewBinding<T extends UserResultsView> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  public UserResultsView_ViewBinding(T target, Finder finder, Object source,
      Resources res) {
    this.target = target;

    target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder,
        source, R.id.rv_user_search_results, "field 'recyclerView'", RecyclerView.class);
    // getDimension gives the dimension in pixels for the current display metrics, as a float.
    target.dividerPaddingLeft = res.getDimension(R.dimen.search_user_divider_padding_left);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view reference is released; dividerPaddingLeft is left as it is.
    target.recyclerView = null;

    this.target = null;
  }

  // Measured wrapper around Finder.findRequiredViewAsType; returns an empty RecyclerView when the SDK is disabled
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String who, Class<?> cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
