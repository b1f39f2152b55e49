/*
 * Looks up a CommentsView's error layout and comments list in the given source, stores them on the
 * view, and nulls them on unbind. Each lookup goes through a static wrapper matched to the field
 * type, which logs the call. When the butterknife SDK is reported disabled, the wrapper returns an
 * empty object of that type without touching the finder; otherwise it times the Finder call. The
 * binding keeps its target reference until unbind, which may run only once.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CommentsView_ViewBinding<T extends CommentsView> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on that to reject repeat calls.
   */
  protected T target;

  public CommentsView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The error layout is found under R.id.error, and its who text names errorLayout in Butter
    // Knife's missing-view error.
    target.errorLayout = (ViewGroup) safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(finder, source, R.id.error, "field 'errorLayout'", ViewGroup.class);
    target.commentsRecyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.comments_list, "field 'commentsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reads the field into a local first so the check and the clearing below act on the same
    // object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;
    target.commentsRecyclerView = null;

    // After this line, a second unbind throws at the check above.
    this.target = null;
  }

  // SafeDK wrapper: returns an empty ViewGroup when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_6924cf140f5aa95c6b3909347ce73efe(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ViewGroup) DexBridge.generateEmptyObject("Landroid/view/ViewGroup;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK wrapper: returns an empty RecyclerView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The Class argument, RecyclerView.class from the constructor, sets the type the finder checks
    // the found view against.
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
