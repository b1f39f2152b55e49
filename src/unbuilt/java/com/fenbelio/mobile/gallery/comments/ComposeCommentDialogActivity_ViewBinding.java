/*
 * Binds a ComposeCommentDialogActivity's single composeCommentView field to the view with id
 * R.id.root and clears it on unbind. The constructor routes the lookup through a static wrapper
 * that logs the call. The wrapper then returns an empty ComposeCommentView object if the
 * butterknife SDK is reported disabled, or times the real Finder lookup. unbind may be called
 * once; a second call throws.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ComposeCommentDialogActivity_ViewBinding<T extends ComposeCommentDialogActivity> implements Unbinder {
  protected T target;

  public ComposeCommentDialogActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.composeCommentView = (ComposeCommentView) safedk_Finder_findRequiredViewAsType_734fda0dd77641d15172f2dd572017a6(finder, source, R.id.root, "field 'composeCommentView'", ComposeCommentView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.composeCommentView = null;

    this.target = null;
  }

  // SafeDK wrapper: returns an empty ComposeCommentView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_734fda0dd77641d15172f2dd572017a6(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ComposeCommentView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/gallery/comments/ComposeCommentView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Reached only when the SDK check passes, so the finder is never called while butterknife is
    // disabled.
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
