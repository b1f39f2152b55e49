/*
 * Assigns and later clears the fields of a UserResultItemView. The constructor looks up both text
 * views by id through a SafeDK-wrapped required-view lookup and reads the row height from
 * resources. unbind clears the view fields and then drops the target, so it can run only once per
 * binding.
 */
package com.fenbelio.mobile.search;

import android.content.res.Resources;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UserResultItemView_ViewBinding<T extends UserResultItemView> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  public UserResultItemView_ViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    // The wrapper returns Object, which is cast here to TextView; its disabled path also supplies
    // a TextView, so the cast holds either way.
    target.name = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source,
        R.id.name, "field 'name'", TextView.class);
    target.metadata = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source,
        R.id.metadata, "field 'metadata'", TextView.class);
    // Converted to whole pixels to match the int field.
    target.itemHeight = res.getDimensionPixelSize(R.dimen.search_user_item_height);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view references are cleared; itemHeight keeps its value.
    target.name = null;
    target.metadata = null;

    this.target = null;
  }

  // Looks the view up through SafeDK, which yields an empty TextView when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
      int id, String who, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    // Otherwise the lookup is timed between start and stop calls naming the same signature.
    StartTimeStats startTimeStats = StartTimeStats.getInstance();
    startTimeStats.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, type);
    startTimeStats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
