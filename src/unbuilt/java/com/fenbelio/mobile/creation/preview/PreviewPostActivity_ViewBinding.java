/*
 * Fills the view fields of a PreviewPostActivity from its layout, attaches three click handlers,
 * and clears all of it again in unbind. The constructor looks up each view by resource id through
 * a ButterKnife Finder searching source, casts it to the field's type and assigns it straight into
 * the activity. The three clickable views are also kept in private fields, because unbind needs
 * them to detach their listeners. Every Finder call and listener construction goes through a
 * static wrapper. Each wrapper logs the call, asks DexBridge whether the butterknife SDK is
 * enabled, and times the real call with StartTimeStats. The constructor must run before unbind,
 * and unbind works once: a second call throws IllegalStateException.
 */
package com.fenbelio.mobile.creation.preview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RippleFrameLayout;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * T is bounded by PreviewPostActivity so the constructor can write that activity's view fields
 * directly. Implementing Unbinder lets the owner release those references through unbind.
 */
public class PreviewPostActivity_ViewBinding<T extends PreviewPostActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. That null is the marker unbind checks
   * to reject a repeated call.
   */
  protected T target;

  /**
   * Raw View behind uploadActionTv, kept only so unbind can remove its click listener.
   */
  private View uploadActionView;

  /**
   * Raw View behind viewPostTv, kept so unbind can remove its click listener.
   */
  private View viewPostView;

  /**
   * Raw View behind closeAction, kept so unbind can remove its click listener.
   */
  private View closeActionView;

  /**
   * source is the object the Finder searches for each id. Each description string names the field,
   * and the handler method where there is one, so a required-view failure from the Finder reports
   * which binding was missing or had the wrong type.
   */
  public PreviewPostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Views that only need a field use a single findRequiredViewAsType call, which finds and casts
    // in one step.
    target.mainContainer = (CoordinatorLayout) safedk_Finder_findRequiredViewAsType_29c5b26d3e583967f6df774fecf267e2(finder, source, R.id.main_container, "field 'mainContainer'", CoordinatorLayout.class);
    target.rippleFl = (RippleFrameLayout) safedk_Finder_findRequiredViewAsType_c6a00eb0ee56cf354f80ba6bfd6af1e1(finder, source, R.id.ripple_fl, "field 'rippleFl'", RippleFrameLayout.class);
    // Clickable views split lookup and cast. findRequiredView returns the plain View, and castView
    // then checks it against the field type, so the uncast View stays available for the listener
    // and for unbind.
    View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.upload_action_tv, "field 'uploadActionTv' and method 'onUploadActionClick'");
    target.uploadActionTv = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, view, R.id.upload_action_tv, "field 'uploadActionTv'", TextView.class);
    uploadActionView = view;
    // The listener receives this binding and the activity, and clicks end in onUploadActionClick.
    // If the butterknife SDK is disabled the wrapper returns null, so this call sets no listener.
    view.setOnClickListener(safedk_PreviewPostActivity_ViewBinding$1_init_c227190914bc22c7d77b352b8619081e(this, target));
    View viewPost = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.view_post_tv, "field 'viewPostTv' and method 'onViewPostClick'");
    target.viewPostTv = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, viewPost, R.id.view_post_tv, "field 'viewPostTv'", TextView.class);
    viewPostView = viewPost;
    // Same pattern as the upload view: clicks on this view reach onViewPostClick.
    viewPost.setOnClickListener(safedk_PreviewPostActivity_ViewBinding$2_init_e1f010966804a7918c67a61b6db2e8c7(this, target));
    // The list view is bound to a field only and gets no click handler here.
    target.postItemsRv = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.post_items_rv, "field 'postItemsRv'", RecyclerView.class);
    View closeView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.close_action, "field 'closeAction' and method 'onUpButtonClick'");
    target.closeAction = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, closeView, R.id.close_action, "field 'closeAction'", AppCompatImageView.class);
    closeActionView = closeView;
    // Clicks on the close icon reach onUpButtonClick through the third listener class.
    closeView.setOnClickListener(safedk_PreviewPostActivity_ViewBinding$3_init_8c1acc19e80b4fe91d7f92c839e924c8(this, target));
    // The save text view gets a field binding only; no listener is attached to it in this class.
    target.saveActionTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.save_action_tv, "field 'saveActionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local lets the null check and every later write use the same
    // reference.
    T target = this.target;
    // this.target is set to null only at the end of unbind, so a second unbind stops here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every activity field drops its references to the layout's views after unbinding.
    target.mainContainer = null;
    target.rippleFl = null;
    target.uploadActionTv = null;
    target.viewPostTv = null;
    target.postItemsRv = null;
    target.closeAction = null;
    target.saveActionTv = null;

    // The listener must be removed before the field is nulled, because the field is the only
    // reference this class keeps to that view.
    uploadActionView.setOnClickListener(null);
    uploadActionView = null;
    viewPostView.setOnClickListener(null);
    viewPostView = null;
    closeActionView.setOnClickListener(null);
    closeActionView = null;

    // Cleared last, so the guard above only trips once every field and listener has been reset.
    this.target = null;
  }

  // The following wrappers route ButterKnife calls through SafeDK; when the
  // butterknife SDK is disabled they return a placeholder instead of calling through.

  public static Object safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(Finder finder, View view, int id, String description, Class cls) {
    // Used only for closeAction. When the SDK is enabled, Finder.castView is bracketed by
    // startMeasure and stopMeasure under the "butterknife" key, and its result is returned
    // unchanged. If castView throws, the exception propagates before stopMeasure runs.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.castView(view, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * TextView variant of the cast wrapper, shared by uploadActionTv and viewPostTv. The flow
   * matches the wrapper above; only the disabled-SDK fallback type differs.
   */
  public static Object safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(Finder finder, View view, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.castView(view, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Wraps the combined find-and-cast for mainContainer. Logging, the enabled check and timing
   * follow the same order as the cast wrappers.
   */
  public static Object safedk_Finder_findRequiredViewAsType_29c5b26d3e583967f6df774fecf267e2(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (CoordinatorLayout) DexBridge.generateEmptyObject("Landroidx/coordinatorlayout/widget/CoordinatorLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Find-and-cast wrapper used for postItemsRv; the disabled-SDK fallback is typed as
   * RecyclerView.
   */
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Find-and-cast wrapper used for saveActionTv; the disabled-SDK fallback is typed as TextView.
   */
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Find-and-cast wrapper used for rippleFl; the disabled-SDK fallback is typed as
   * RippleFrameLayout.
   */
  public static Object safedk_Finder_findRequiredViewAsType_c6a00eb0ee56cf354f80ba6bfd6af1e1(Finder finder, Object source, int id, String description, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RippleFrameLayout) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/RippleFrameLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Shared by all three clickable views. When the SDK is disabled it returns a new View built on
   * SafeDK's application context, not a view from the layout. castView and setOnClickListener then
   * act on that new View.
   */
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    View view = finder.findRequiredView(source, id, description);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * Builds the upload-action listener with the same log, enabled check and timing steps. It
   * returns null when the butterknife SDK is disabled.
   */
  public static PreviewPostActivity_ViewBinding$1 safedk_PreviewPostActivity_ViewBinding$1_init_c227190914bc22c7d77b352b8619081e(PreviewPostActivity_ViewBinding binding, PreviewPostActivity activity) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    PreviewPostActivity_ViewBinding$1 listener = new PreviewPostActivity_ViewBinding$1(binding, activity);
    stats.stopMeasure("Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    return listener;
  }

  /**
   * Builds the view-post listener and returns null when the SDK is disabled.
   */
  public static PreviewPostActivity_ViewBinding$2 safedk_PreviewPostActivity_ViewBinding$2_init_e1f010966804a7918c67a61b6db2e8c7(PreviewPostActivity_ViewBinding binding, PreviewPostActivity activity) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    PreviewPostActivity_ViewBinding$2 listener = new PreviewPostActivity_ViewBinding$2(binding, activity);
    stats.stopMeasure("Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    return listener;
  }

  /**
   * Builds the close-action listener and returns null when the SDK is disabled.
   */
  public static PreviewPostActivity_ViewBinding$3 safedk_PreviewPostActivity_ViewBinding$3_init_8c1acc19e80b4fe91d7f92c839e924c8(PreviewPostActivity_ViewBinding binding, PreviewPostActivity activity) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    PreviewPostActivity_ViewBinding$3 listener = new PreviewPostActivity_ViewBinding$3(binding, activity);
    stats.stopMeasure("Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity_ViewBinding;Lcom/fenbelio/mobile/creation/preview/PreviewPostActivity;)V");
    return listener;
  }
}
