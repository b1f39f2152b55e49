/*
 * Binds the facebook_login_button view's clicks to the activity's onFacebookButtonClicked and
 * removes that link in unbind. The constructor looks the view up and builds the listener through
 * two static wrappers. Each wrapper logs its call, and when the butterknife SDK is reported
 * disabled it returns a detached View or a null listener instead. The binding keeps the activity
 * in target and the view in a field until unbind. Unbind checks target, detaches the listener and
 * nulls both fields, so calling it a second time throws.
 */
package com.fenbelio.mobile.loginreg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class Login2Activity_ViewBinding<T extends Login2Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value makes unbind throw "Bindings already
   * cleared."
   */
  protected T target;

  /**
   * Holds the view whose listener unbind must clear; set in the constructor and null after unbind.
   */
  private View view2131362400;

  public Login2Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string goes to Finder, which puts it in the exception it throws when the
    // required view is absent.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.facebook_login_button, "method 'onFacebookButtonClicked'");
    view2131362400 = view;
    // On the disabled path the wrapper returns null, so this call leaves the button with no click
    // handler.
    view.setOnClickListener(safedk_Login2Activity_ViewBinding$1_init_b0b4378429a867be2dff9fe6a7638c8e(this, target));
  }

  @Override
  public void unbind() {
    // Checking target first keeps a repeated unbind from touching the already-cleared view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing the listener drops the button's path to this binding and to the activity held by
    // the listener.
    view2131362400.setOnClickListener(null);
    view2131362400 = null;

    this.target = null;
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
  public static Login2Activity_ViewBinding$1 safedk_Login2Activity_ViewBinding$1_init_b0b4378429a867be2dff9fe6a7638c8e(Login2Activity_ViewBinding binding, Login2Activity target) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/loginreg/Login2Activity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/loginreg/Login2Activity_ViewBinding;Lcom/fenbelio/mobile/loginreg/Login2Activity;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lcom/fenbelio/mobile/loginreg/Login2Activity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/loginreg/Login2Activity_ViewBinding;Lcom/fenbelio/mobile/loginreg/Login2Activity;)V");
    Login2Activity_ViewBinding$1 listener = new Login2Activity_ViewBinding$1(binding, target);
    stats.stopMeasure("Lcom/fenbelio/mobile/loginreg/Login2Activity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/loginreg/Login2Activity_ViewBinding;Lcom/fenbelio/mobile/loginreg/Login2Activity;)V");
    return listener;
  }
}
