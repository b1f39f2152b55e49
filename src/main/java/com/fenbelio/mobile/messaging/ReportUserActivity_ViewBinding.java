/*
 * Adds a click binding from the report_post_tv view to the activity's onClick, on top of the
 * bindings the report-reasons base binding makes, and removes it again in unbind. The constructor
 * looks the view up and builds the listener through two static wrappers. Each wrapper logs its
 * call, and when the butterknife SDK is reported disabled it hands back a detached View or a null
 * listener instead. The view is kept in a field so that unbind, which clears the base bindings
 * first, can detach its listener afterwards.
 */
package com.fenbelio.mobile.messaging;

import android.view.View;

import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.inside.ReportReasonsBaseActivity_ViewBinding;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ReportUserActivity_ViewBinding<T extends ReportUserActivity> extends ReportReasonsBaseActivity_ViewBinding<T> {
  /**
   * Holds the view whose listener unbind must clear; set in the constructor and null after unbind.
   */
  private View view2131362870;

  public ReportUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base constructor runs first, so its bindings already exist before the click binding is
    // added.
    super(target, finder, source);

    View view;
    // The description string goes to Finder, which puts it in the exception it throws when the
    // required view is absent.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.report_post_tv, "method 'onClick'");
    view2131362870 = view;
    // On the disabled path the wrapper returns null, so this call leaves the view with no click
    // handler.
    view.setOnClickListener(safedk_ReportUserActivity_ViewBinding$1_init_38324fa652d237b01ed7d96d1da10b36(this, target));
  }

  @Override
  public void unbind() {
    super.unbind();

    // Removing the listener drops the view's path to this binding and to the activity held by the
    // listener.
    view2131362870.setOnClickListener(null);
    view2131362870 = null;
  }

  // SafeDK wrapper: the lookup is measured and replaced by an empty view when the SDK is disabled.
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String who) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    // If Finder throws for a missing view, the exception propagates and stopMeasure is not
    // reached.
    View view = finder.findRequiredView(source, id, who);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  // SafeDK wrapper: no click listener is created when the SDK is disabled.
  public static ReportUserActivity_ViewBinding$1 safedk_ReportUserActivity_ViewBinding$1_init_38324fa652d237b01ed7d96d1da10b36(ReportUserActivity_ViewBinding binding, ReportUserActivity target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/messaging/ReportUserActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/messaging/ReportUserActivity_ViewBinding;Lcom/fenbelio/mobile/messaging/ReportUserActivity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/messaging/ReportUserActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/messaging/ReportUserActivity_ViewBinding;Lcom/fenbelio/mobile/messaging/ReportUserActivity;)V");
    // The listener receives both this binding and the activity, but only the activity is called on
    // click.
    ReportUserActivity_ViewBinding$1 listener = new ReportUserActivity_ViewBinding$1(binding, target);
    stats.stopMeasure("Lcom/fenbelio/mobile/messaging/ReportUserActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/messaging/ReportUserActivity_ViewBinding;Lcom/fenbelio/mobile/messaging/ReportUserActivity;)V");
    return listener;
  }
}
