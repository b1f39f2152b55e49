/*
 * Fills the three view fields of an ImgurButton from the source's layout and clears them again on
 * unbind. The constructor resolves each field through its own static helper. That helper logs the
 * call and checks whether the butterknife key is enabled in DexBridge. It then either times a real
 * Finder lookup with StartTimeStats or returns a placeholder object. The instance must be
 * constructed before unbind, and unbind may run only once, since it drops the stored target.
 */
package com.fenbelio.mobile.common.ui.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ImgurButton_ViewBinding<T extends ImgurButton> implements Unbinder {
  /**
   * Holds the bound view until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Binding happens eagerly here, in the order text, icon, loading indicator; a failed lookup
   * throws out of the constructor, and fields set before it stay assigned on the target.
   */
  public ImgurButton_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each helper returns Object, so the cast to the field type is done here; the who string names
    // the field so the Finder's error for a missing id can point at it.
    target.buttonTextView = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.button_text, "field 'buttonTextView'", TextView.class);
    target.iconImageView = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.icon, "field 'iconImageView'", ImageView.class);
    target.loadingIndicator = (ProgressBar) safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(finder, source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonTextView = null;
    target.iconImageView = null;
    target.loadingIndicator = null;

    // Dropping the target last is what lets the null check above reject any later unbind call.
    this.target = null;
  }

  /**
   * Wraps Finder.findRequiredViewAsType for the ImageView field; the log line runs before the
   * enabled check, so it is written on both paths.
   */
  public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    // Timing brackets only the Finder call; if that call throws, the exception leaves before
    // stopMeasure runs.
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  public static Object safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (ProgressBar) DexBridge.generateEmptyObject("Landroid/widget/ProgressBar;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
