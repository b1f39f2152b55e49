/*
 * Fills and clears the messageComposer field of a ComposeMessageView. The constructor looks up
 * R.id.message_composer under the source through a timing wrapper and stores the result on the
 * target. unbind sets that field and the held target to null. Because of this, only the first
 * unbind succeeds, and any later call throws IllegalStateException.
 */
package com.fenbelio.mobile.messaging.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ComposeMessageView_ViewBinding<T extends com.fenbelio.mobile.messaging.view.ComposeMessageView> implements Unbinder {
  protected T target;

  public ComposeMessageView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup's Object result is cast to ImgurMessageComposer; the description string names the
    // field for the lookup.
    target.messageComposer = (ImgurMessageComposer) safedk_Finder_findRequiredViewAsType_a74ba67f9d44af36892e6cff345e041e(finder, source, R.id.message_composer, "field 'messageComposer'", ImgurMessageComposer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target being null marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageComposer = null;

    // Dropping the target lets the view be collected and arms the guard above.
    this.target = null;
  }

  // SafeDK wrapper: returns an empty composer when ButterKnife is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_a74ba67f9d44af36892e6cff345e041e(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Unlike the bind wrapper, this returns a generated placeholder composer instead of null, so
      // the target field is still set when ButterKnife is disabled.
      return (ImgurMessageComposer) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
