/*
 * Binds a user search row's name text and avatar image to the fields of a UserSearchItemView, and
 * clears them again on unbind. The constructor looks up both views through two static wrappers
 * around the finder. Each wrapper logs the call and checks whether the butterknife SDK is enabled,
 * then either returns a placeholder object or times the real lookup. unbind may run at most once
 * after construction, and a second call throws.
 */
package com.fenbelio.mobile.messaging.view;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UserSearchItemView_ViewBinding<T extends UserSearchItemView> implements Unbinder {
  /**
   * Holds the view being bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  public UserSearchItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description goes to the finder so that a missing required view can be reported by
    // field name; the wrapper returns Object, so the result is cast to TextView here.
    target.name = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.name, "field 'name'", TextView.class);
    target.avatar = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.avatar, "field 'avatar'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to the row's views; the target itself is
    // cleared last, so the null check above only trips after every field has been reset.
    target.name = null;
    target.avatar = null;

    this.target = null;
  }

  // SafeDK-instrumented call: returns an empty placeholder when the SDK is disabled, otherwise times the call.
  public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder finder, Object source,
      int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // The lookup runs between startMeasure and stopMeasure; if the finder throws, the exception
    // propagates and stopMeasure is not reached.
    Object result = finder.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented call: returns an empty placeholder when the SDK is disabled, otherwise times the call.
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
      int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // When the SDK is disabled, name receives a TextView placeholder rather than a view from the
      // layout, and the finder is never consulted.
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }
}
