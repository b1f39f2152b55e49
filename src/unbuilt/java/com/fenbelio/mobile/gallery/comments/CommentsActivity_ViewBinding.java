/*
 * Binds CommentsActivity's view fields and the click handler of the new-comment button, and clears
 * them again in unbind. The constructor fetches each view through a static wrapper that logs the
 * call and checks DexBridge.isSDKEnabled with the "butterknife" key. When the SDK is enabled, the
 * wrapper times the real Finder call with StartTimeStats startMeasure and stopMeasure. When it is
 * disabled, the wrapper returns a fallback object instead of looking anything up. The target field
 * is the binding's only link to the activity, and unbind nulls it, so each binding can be unbound
 * once.
 */
package com.fenbelio.mobile.gallery.comments;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@SuppressWarnings("ALL")
public class CommentsActivity_ViewBinding<T extends CommentsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that it has already
   * run.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the view it was set on, because unbind nulls
   * target.newCommentFab before it reaches that step.
   */
  private View newCommentFabView;

  public CommentsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each cast matches the Class argument given to the wrapper, and the wrapper's disabled
    // fallback is built for the same type, so the cast holds in both cases.
    target.toolbar = (Toolbar) safedk_Finder_findRequiredViewAsType_ef1b4a56fe531172b2c7367aeed63968(finder, source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuAnchor = (Space) safedk_Finder_findRequiredViewAsType_f0128b2c33f17f4321814119b521abab(finder, source, R.id.menu_anchor, "field 'menuAnchor'", Space.class);
    target.commentsView = (CommentsView) safedk_Finder_findRequiredViewAsType_e518e1874271bcbeb0c9961ced5500ef(finder, source, R.id.comments_view, "field 'commentsView'", CommentsView.class);
    // The who string names both the field and the click method, so the message of a failed lookup
    // covers both bindings.
    View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.new_comment_fab, "field 'newCommentFab' and method 'onNewCommentFabClicked'");
    target.newCommentFab = view;
    newCommentFabView = view;
    // When the SDK is disabled the listener is null, so the view gets no click handler. That view
    // may be the freshly created fallback View, which is not part of the activity's layout.
    view.setOnClickListener(safedk_CommentsActivity_ViewBinding$1_init_b5968f561e4ed19c86a6e4b3d45a82a6(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.menuAnchor = null;
    target.commentsView = null;
    target.newCommentFab = null;

    // Detaching the listener drops the reference to the activity that the listener holds through
    // its captured target.
    newCommentFabView.setOnClickListener(null);
    newCommentFabView = null;

    // This is cleared last because it is the flag the check above reads.
    this.target = null;
  }

  // Returns null (no click listener) when the SDK is disabled.
  public static DebouncingOnClickListener safedk_CommentsActivity_ViewBinding$1_init_b5968f561e4ed19c86a6e4b3d45a82a6(CommentsActivity_ViewBinding binding,
      final CommentsActivity target) {
    // With the SDK enabled, the listener is created between startMeasure and stopMeasure, so only
    // its construction time is recorded.
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/comments/CommentsActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/comments/CommentsActivity_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/CommentsActivity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lcom/fenbelio/mobile/gallery/comments/CommentsActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/comments/CommentsActivity_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/CommentsActivity;)V");
    // ButterKnife's DebouncingOnClickListener calls doClick from onClick after its debounce check;
    // doClick forwards to onNewCommentFabClicked through the captured final target.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNewCommentFabClicked();
      }
    };
    instance.stopMeasure("Lcom/fenbelio/mobile/gallery/comments/CommentsActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/comments/CommentsActivity_ViewBinding;Lcom/fenbelio/mobile/gallery/comments/CommentsActivity;)V");
    return listener;
  }

  /**
   * Used for commentsView. The three findRequiredViewAsType wrappers differ only in the fallback
   * type they build when the SDK is disabled, and that type must match the field each one fills.
   */
  public static Object safedk_Finder_findRequiredViewAsType_e518e1874271bcbeb0c9961ced5500ef(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (CommentsView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/gallery/comments/CommentsView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // stopMeasure runs only after a normal return; if the Finder throws, the exception propagates
    // and this measurement is left open.
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Used for toolbar; the disabled fallback is built from the Toolbar type descriptor.
   */
  public static Object safedk_Finder_findRequiredViewAsType_ef1b4a56fe531172b2c7367aeed63968(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Toolbar) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/Toolbar;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Used for menuAnchor; the disabled fallback is built from the Space type descriptor.
   */
  public static Object safedk_Finder_findRequiredViewAsType_f0128b2c33f17f4321814119b521abab(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (Space) DexBridge.generateEmptyObject("Landroid/widget/Space;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Untyped lookup used for newCommentFab. When the SDK is disabled it returns a new, detached
   * View on the application context from SafeDK.getInstance(), so the constructor's
   * setOnClickListener still has a non-null view to call.
   */
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
      String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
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
