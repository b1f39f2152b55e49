/*
 * Sets the activity's rootLayout to the picker view when constructed and clears it on unbind. It
 * keeps the target only so that unbind can null that field exactly once; a second call throws.
 */
package com.fenbelio.mobile.creation.picker;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ImagePickerActivity_ViewBinding<T extends ImagePickerActivity> implements Unbinder {
  protected T target;

  public ImagePickerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looks up R.id.picker_view as an ImagePickerView through the wrapper below; the quoted field
    // label is passed to the finder along with the id.
    target.rootLayout = (ImagePickerView) safedk_Finder_findRequiredViewAsType_27cb56ee747d41bdd709bfc567cd2597(finder, source, R.id.picker_view, "field 'rootLayout'", ImagePickerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootLayout = null;

    this.target = null;
  }

  public static Object safedk_Finder_findRequiredViewAsType_27cb56ee747d41bdd709bfc567cd2597(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // When DexBridge reports the butterknife SDK as disabled, a placeholder ImagePickerView is
    // returned and no lookup happens. Otherwise the finder call is timed under the butterknife
    // key.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImagePickerView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/creation/picker/ImagePickerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
