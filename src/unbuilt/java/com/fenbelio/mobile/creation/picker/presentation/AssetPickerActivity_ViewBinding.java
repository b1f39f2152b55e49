/*
 * Binds and releases the single view field of AssetPickerActivity. The constructor resolves
 * R.id.picker_view through a wrapper that logs the call, returns an empty AssetPickerView when the
 * "butterknife" SDK is reported disabled, and otherwise times the Finder lookup with
 * StartTimeStats. unbind clears the field and the held target, and works only once per binding.
 */
package com.fenbelio.mobile.creation.picker.presentation;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.picker.presentation.views.AssetPickerView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class AssetPickerActivity_ViewBinding implements Unbinder {
  private AssetPickerActivity target;

  public AssetPickerActivity_ViewBinding(AssetPickerActivity target, Finder finder, Object source) {
    this.target = target;

    target.rootLayout = (AssetPickerView) safedk_Finder_findRequiredViewAsType_45b9e1ecdbb4d2712d99bdb2f2c09865(finder, source, R.id.picker_view, "field 'rootLayout'", AssetPickerView.class);
  }

  @Override
  public void unbind() {
    AssetPickerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
  }

  // Looks the view up through SafeDK; returns an empty stub when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_45b9e1ecdbb4d2712d99bdb2f2c09865(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AssetPickerView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/creation/picker/presentation/views/AssetPickerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Passing the field description and class lets ButterKnife name the field when the view is
    // missing or of the wrong type.
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    // Reached only if the lookup returns; if it throws, stopMeasure is skipped.
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
