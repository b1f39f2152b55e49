/*
 * Binds the upvoteIcon field of an UpvoteView to the upvote_icon view and clears it on unbind. Its
 * static helper has the same shape as the one in MulticolorProgressBar_ViewBinding. It logs,
 * checks DexBridge, and then either makes a timed Finder lookup or returns a placeholder
 * AppCompatImageView.
 */
package com.fenbelio.mobile.common.ui.view;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UpvoteView_ViewBinding<T extends UpvoteView> implements Unbinder {
  protected T target;

  public UpvoteView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The who string goes into the Finder's error if upvote_icon is missing, naming the field to
    // look for.
    target.upvoteIcon = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.upvote_icon, "field 'upvoteIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the field means the target no longer points at the view once the binding ends.
    target.upvoteIcon = null;

    this.target = null;
  }

  /**
   * Returns Object, so the constructor's cast fixes the field type; the disabled path already
   * yields an AppCompatImageView.
   */
  public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // SDK disabled: hand back a placeholder view
      return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
