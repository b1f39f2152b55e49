/*
 * Fills and later clears the text and icon fields of a SuggestionItemView. The constructor looks
 * up each required view by id through a wrapper that times ButterKnife's Finder lookup. unbind
 * nulls both fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.fenbelio.mobile.autosuggestion;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class SuggestionItemView_ViewBinding<T extends SuggestionItemView> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  protected T target;

  public SuggestionItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The wrapper ending 9b18 returns a TextView placeholder when the SDK is disabled, matching
    // this field's cast.
    target.suggestionText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.sugg_tv, "field 'suggestionText'", TextView.class);
    // The wrapper ending 96d2 returns an AppCompatImageView placeholder, so each field keeps its
    // own wrapper.
    target.suggestionIcon = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.sugg_icon, "field 'suggestionIcon'", AppCompatImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Only the first unbind clears the fields; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionText = null;
    target.suggestionIcon = null;

    this.target = null;
  }

  // SafeDK-instrumented lookup; yields an empty placeholder view when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder p0, Object p1, int p2, String p3, Class p4) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The placeholder's type matches only the icon field, which is the one this wrapper serves.
      return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = p0.findRequiredViewAsType(p1, p2, p3, p4);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder p0, Object p1, int p2, String p3, Class p4) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The placeholder here is a TextView, for the suggestionText field.
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = p0.findRequiredViewAsType(p1, p2, p3, p4);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
