/*
 * Sets the activity's thirdPartyLoginView field from the given source and clears it in unbind. The
 * lookup goes through a static wrapper that logs the call and times Finder.findRequiredViewAsType
 * when the butterknife SDK is enabled. Otherwise the wrapper returns a DexBridge empty object of
 * type ThirdPartyLoginView. After unbind, target is null and a second call throws.
 */
package com.fenbelio.mobile.loginreg;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ThirdPartyLoginActivity_ViewBinding<T extends ThirdPartyLoginActivity> implements Unbinder {
  protected T target;

  public ThirdPartyLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Finder casts the view to ThirdPartyLoginView.class and throws if it is missing or of another
    // type; the who string appears in its message.
    target.thirdPartyLoginView = (ThirdPartyLoginView) safedk_Finder_findRequiredViewAsType_aa4a427d9fef2580094dc9907da86fa3(finder, source, R.id.third_party_login_view, "field 'thirdPartyLoginView'", ThirdPartyLoginView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reads target once, so the check and the field clearing use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thirdPartyLoginView = null;

    this.target = null;
  }

  // SafeDK wrapper: the lookup is measured and replaced by an empty object when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_aa4a427d9fef2580094dc9907da86fa3(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ThirdPartyLoginView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/engine/authentication/ThirdPartyLoginView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
