/*
 * Binds the recycler list of a ProfileCommentsView and clears it on unbind. The list is looked up
 * through a static wrapper that logs the call and, when the butterknife SDK is enabled, times the
 * real finder lookup.
 */
package com.fenbelio.mobile.profile;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ProfileCommentsView_ViewBinding<T extends ProfileCommentsView> implements Unbinder {
  protected T target;

  public ProfileCommentsView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If the recycler_view id is missing, the required lookup fails, and the quoted description
    // lets that error name the field; with the SDK disabled, a RecyclerView placeholder is
    // assigned instead.
    target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // Clearing the target last means a repeat unbind finds it null and throws rather than touching
    // the view again.
    this.target = null;
  }

  // SafeDK-instrumented call: returns an empty placeholder when the SDK is disabled, otherwise times the call.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // If the finder throws, stopMeasure is skipped and the exception reaches the constructor.
    Object result = finder.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
