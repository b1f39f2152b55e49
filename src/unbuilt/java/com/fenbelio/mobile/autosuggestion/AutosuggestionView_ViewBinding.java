/*
 * Fills and later clears the two view fields of an AutosuggestionView. The constructor looks up
 * each required view by id through a wrapper that times ButterKnife's Finder lookup. unbind nulls
 * both fields and the stored target, so unbind works only once and a second call throws
 * IllegalStateException.
 */
package com.fenbelio.mobile.autosuggestion;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.view.RoundedRippleRevealLinearLayout;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AutosuggestionView_ViewBinding<T extends AutosuggestionView> implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  protected T target;

  public AutosuggestionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each wrapper is paired with one field. When the SDK is disabled, this wrapper's placeholder
    // is a RoundedRippleRevealLinearLayout, which matches this field's cast.
    target.suggestionContainer = (RoundedRippleRevealLinearLayout) safedk_Finder_findRequiredViewAsType_2478c18114479be15b56fcd6901f180c(finder, source, R.id.suggestion_container, "field 'suggestionContainer'", RoundedRippleRevealLinearLayout.class);
    // This uses the second wrapper, whose placeholder is a RecyclerView; swapping the two wrappers
    // would fail the casts when the SDK is disabled.
    target.suggestionRv = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.picker_rv, "field 'suggestionRv'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind; the fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionContainer = null;
    target.suggestionRv = null;

    this.target = null;
  }

  // SafeDK-instrumented lookup; yields an empty placeholder view when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_2478c18114479be15b56fcd6901f180c(Finder p0, Object p1, int p2, String p3, Class p4) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RoundedRippleRevealLinearLayout) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/view/RoundedRippleRevealLinearLayout;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The description string names the field in ButterKnife's error when the required view is
    // missing or has the wrong type.
    Object view = p0.findRequiredViewAsType(p1, p2, p3, p4);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * The same timed lookup as the wrapper above, but its disabled-SDK placeholder is a
   * RecyclerView, for suggestionRv.
   */
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder p0, Object p1, int p2, String p3, Class p4) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = p0.findRequiredViewAsType(p1, p2, p3, p4);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
