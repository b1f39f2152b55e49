/*
 * Attaches four views of a notification row to the fields of a NotificationViewHolder and detaches
 * them again. The constructor looks up each id in source through one of three static helpers, one
 * per view class, and casts the result into the target's field. unbind nulls the same fields and
 * then the binding's own target reference, so it can succeed only once per binding. Each helper
 * logs the call. If the butterknife SDK is reported disabled, the helper returns a DexBridge-built
 * object without touching source. Otherwise it times the Finder lookup and returns its result.
 */
package com.fenbelio.mobile.notifications;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class NotificationViewHolder_ViewBinding<T extends NotificationViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind checks for that null to reject a second
   * call.
   */
  protected T target;

  public NotificationViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Finder uses the quoted field description in its error when a required id is absent from
    // source, so it should match the field it fills. body and age share the TextView helper.
    target.body = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.body, "field 'body'", TextView.class);
    target.age = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.age, "field 'age'", TextView.class);
    target.thumbnail = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    // The field name notificationDot and the layout id notif_type_dot differ, so renaming either
    // side must keep this pairing.
    target.notificationDot = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.notif_type_dot, "field 'notificationDot'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than silently doing nothing, because the first call left
    // this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder drop its references to the row's views; the holder object
    // itself stays usable by whoever owns it.
    target.body = null;
    target.age = null;
    target.thumbnail = null;
    target.notificationDot = null;

    // Cleared only after the fields are nulled, so a later unbind on this binding reaches the
    // exception above.
    this.target = null;
  }

  // SafeDK wrapper: returns an empty ImageView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // On this path Finder is never called, so a missing id in source raises no error and nothing
    // is timed.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Only the Finder lookup runs between startMeasure and stopMeasure, so the measured span
    // covers just that call.
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  // SafeDK wrapper: returns an empty AppCompatImageView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Same disabled-SDK path as the ImageView helper, but building an AppCompatImageView for the
    // notificationDot field.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  // SafeDK wrapper: returns an empty TextView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // This helper serves both body and age, so with the SDK disabled each of them gets its own
    // generated TextView.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
