/*
 * Wires an UploadOptionsMenuView to the views its layout holds, and later undoes that wiring. The
 * constructor looks up each required view by resource id through a Finder. It stores the typed
 * views in the target's fields, keeps every view that gets a listener in a private field, and
 * attaches listeners that call the target's handler methods. unbind reverses each of these steps
 * and then clears the target, so it can run only once. Every Finder lookup and every
 * click-listener construction goes through one of the static helpers at the bottom rather than
 * being called directly.
 */
package com.fenbelio.mobile.creation.preview;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * The bound on T lets the binding assign the fields and call the handlers declared on
 * UploadOptionsMenuView for any subtype passed in.
 */
public class UploadOptionsMenuView_ViewBinding<T extends UploadOptionsMenuView> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  protected T target;

  /**
   * Each of these view fields holds a view that received a listener, so unbind can detach it. The
   * mature checkbox and the community-rules image have no field on the target, so these fields are
   * the only references kept to them.
   */
  private View view2131362649;

  private View view2131362854;

  private View view2131362264;

  private View view2131362220;

  public UploadOptionsMenuView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field, and Finder uses it in the error it raises when a
    // required view is missing or has the wrong type.
    target.optionsContainer = (RoundedRippleRevealLinearLayout) safedk_Finder_findRequiredViewAsType_0a282e4e047efd55cd5372f7bf44b04d(finder, source, R.id.options_container, "field 'optionsContainer'", RoundedRippleRevealLinearLayout.class);
    // The view is looked up once untyped and then cast, so the same instance fills
    // rearrangeItemsTv and receives the click listener.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.rearrange_items_tv, "field 'rearrangeItemsTv' and method 'onRearrangeItemsClick'");
    target.rearrangeItemsTv = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, view, R.id.rearrange_items_tv, "field 'rearrangeItemsTv'", TextView.class);
    // Saved so unbind can remove the listener from this exact view.
    view2131362854 = view;
    // When the butterknife SDK is disabled, the factory helper returns null, and this call then
    // clears any click listener instead of setting one.
    view.setOnClickListener(safedk_UploadOptionsMenuView_ViewBinding$1_init_14545b89301d3c0520caa1897fdb733e(this, target));
    target.matureContainer = (LinearLayout) safedk_Finder_findRequiredViewAsType_a19d5b24554df236f1328c0ccac13a02(finder, source, R.id.mature_container, "field 'matureContainer'", LinearLayout.class);
    // Same two-step lookup as the rearrange view: one instance serves both deletePostTv and the
    // onDeletePostClick listener.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.delete_post_tv, "field 'deletePostTv' and method 'onDeletePostClick'");
    target.deletePostTv = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, view, R.id.delete_post_tv, "field 'deletePostTv'", TextView.class);
    view2131362264 = view;
    view.setOnClickListener(safedk_UploadOptionsMenuView_ViewBinding$2_init_167690eb4b200a98e62f0434dda08d50(this, target));
    // The mature checkbox only gets a listener and no target field. The cast below requires the
    // view found for R.id.mature_cb to be a CompoundButton.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.mature_cb, "method 'onMatureCheckChanged'");
    view2131362649 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Passes on only the new checked state; the button argument is not forwarded.
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onMatureCheckChanged(checked);
      }
    });
    // The community-rules view is bound only for clicks, so only the private field refers to it.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.community_rules_iv, "method 'onCommunityRulesClick'");
    view2131362220 = view;
    view.setOnClickListener(safedk_UploadOptionsMenuView_ViewBinding$4_init_961a8c045a9e2b5cedbe6403d61c583b(this, target));
  }

  @Override
  public void unbind() {
    // A local copy keeps the null check and the field clearing on the same reference.
    T target = this.target;
    // A second unbind, or one after clearing, fails here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's view fields stops it from holding views after the binding is released.
    target.optionsContainer = null;
    target.rearrangeItemsTv = null;
    target.matureContainer = null;
    target.deletePostTv = null;

    // Each listener is removed before its field is nulled. Listeners $1, $2 and $4 hold the
    // target, so detaching them breaks the link from the view back to the menu.
    view2131362854.setOnClickListener(null);
    view2131362854 = null;
    view2131362264.setOnClickListener(null);
    view2131362264 = null;
    ((CompoundButton) view2131362649).setOnCheckedChangeListener(null);
    // The checkbox was given a checked-change listener, not a click listener, so that is the one
    // removed above.
    view2131362649 = null;
    view2131362220.setOnClickListener(null);
    view2131362220 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }

  // The helpers below route each call through SafeDK, which logs and times it and
  // substitutes a placeholder result when the butterknife SDK is disabled.

  public static Object safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(Finder finder, View view, int id, String who, Class cls) {
    // Logs the Finder method descriptor before the enabled check, so calls are logged even when
    // the SDK is disabled.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The placeholder is always a TextView whatever cls asks for. Every caller in this class
    // passes TextView.class, so the casts at the call sites hold.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    // Only the Finder call is timed, between startMeasure and stopMeasure under the same
    // descriptor. If the Finder call throws, the exception passes to the caller and stopMeasure is
    // not reached.
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.castView(view, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Same flow as the castView helper, but the disabled-path placeholder is a
   * RoundedRippleRevealLinearLayout, matching the cast for optionsContainer.
   */
  public static Object safedk_Finder_findRequiredViewAsType_0a282e4e047efd55cd5372f7bf44b04d(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RoundedRippleRevealLinearLayout) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/RoundedRippleRevealLinearLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * Identical to the helper above except that the placeholder is a LinearLayout, which is why
   * matureContainer needs its own copy.
   */
  public static Object safedk_Finder_findRequiredViewAsType_a19d5b24554df236f1328c0ccac13a02(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  /**
   * When disabled, a fresh plain View is built on the application context from SafeDK. Listeners
   * set on it do not reach the real layout, and casting it to a narrower view type would fail.
   */
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    View view = finder.findRequiredView(source, id, who);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  /**
   * Builds the rearrange-items click listener with timing. It returns null when the butterknife
   * SDK is disabled, so no listener object exists in that case.
   */
  public static UploadOptionsMenuView_ViewBinding$1 safedk_UploadOptionsMenuView_ViewBinding$1_init_14545b89301d3c0520caa1897fdb733e(UploadOptionsMenuView_ViewBinding binding, UploadOptionsMenuView target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    UploadOptionsMenuView_ViewBinding$1 listener = new UploadOptionsMenuView_ViewBinding$1(binding, target);
    stats.stopMeasure("Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    return listener;
  }

  /**
   * Same factory pattern for the delete-post listener: null when disabled, otherwise a timed
   * construction.
   */
  public static UploadOptionsMenuView_ViewBinding$2 safedk_UploadOptionsMenuView_ViewBinding$2_init_167690eb4b200a98e62f0434dda08d50(UploadOptionsMenuView_ViewBinding binding, UploadOptionsMenuView target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    UploadOptionsMenuView_ViewBinding$2 listener = new UploadOptionsMenuView_ViewBinding$2(binding, target);
    stats.stopMeasure("Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    return listener;
  }

  /**
   * Factory for the community-rules listener. The checkbox listener is created inline in the
   * constructor and has no helper like this one.
   */
  public static UploadOptionsMenuView_ViewBinding$4 safedk_UploadOptionsMenuView_ViewBinding$4_init_961a8c045a9e2b5cedbe6403d61c583b(UploadOptionsMenuView_ViewBinding binding, UploadOptionsMenuView target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    UploadOptionsMenuView_ViewBinding$4 listener = new UploadOptionsMenuView_ViewBinding$4(binding, target);
    stats.stopMeasure("Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView_ViewBinding;Lcom/fenbelio/mobile/creation/preview/UploadOptionsMenuView;)V");
    return listener;
  }
}
