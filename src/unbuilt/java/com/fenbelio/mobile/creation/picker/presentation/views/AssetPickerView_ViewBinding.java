/*
 * Binds and releases two fields of AssetPickerView, a RecyclerView and a ProgressBar. The
 * constructor resolves R.id.rv and then R.id.pb, each through its own wrapper that logs, returns
 * an empty object of that field's type when the "butterknife" SDK is reported disabled, and
 * otherwise times the Finder lookup with StartTimeStats. unbind clears both fields and the held
 * target, and works only once.
 */
package com.fenbelio.mobile.creation.picker.presentation.views;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class AssetPickerView_ViewBinding implements Unbinder {
  private AssetPickerView target;

  public AssetPickerView_ViewBinding(AssetPickerView target, Finder finder, Object source) {
    this.target = target;

    // If this lookup throws, the constructor stops before either field is assigned, so progressBar
    // is never looked up.
    target.imageRecyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.rv, "field 'imageRecyclerView'", RecyclerView.class);
    target.progressBar = (ProgressBar) safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(finder, source, R.id.pb, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AssetPickerView target = this.target;
    // Nulling target before clearing the fields makes any later unbind throw instead of clearing
    // them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRecyclerView = null;
    target.progressBar = null;
  }

  // Looks the view up through SafeDK; returns an empty stub when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Already cast to RecyclerView here, so the caller's cast to the same type cannot fail on
      // this path.
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  // Looks the view up through SafeDK; returns an empty stub when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Each wrapper builds a fallback of only its own field's type, which is why the ProgressBar
      // lookup needs this separate method.
      return (ProgressBar) DexBridge.generateEmptyObject("Landroid/widget/ProgressBar;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // With cls set to ProgressBar.class, the finder checks the found view's type before returning
    // it.
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
