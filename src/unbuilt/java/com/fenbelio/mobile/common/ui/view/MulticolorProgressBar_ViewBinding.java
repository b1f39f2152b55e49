/*
 * Binds the single spinningIv field of a MulticolorProgressBar to the spinner_iv view and clears
 * it on unbind. The lookup goes through a static helper that logs, consults DexBridge, and either
 * times the Finder call or returns a placeholder AppCompatImageView.
 */
package com.fenbelio.mobile.common.ui.view;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MulticolorProgressBar_ViewBinding<T extends MulticolorProgressBar> implements Unbinder {
  protected T target;

  public MulticolorProgressBar_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The helper's Object result is cast here; if the view under that id is of another type, the
    // Finder's typed lookup throws instead of returning it.
    target.spinningIv = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.spinner_iv, "field 'spinningIv'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind is single-use: the target is nulled below, so a repeat call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinningIv = null;

    this.target = null;
  }

  public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // When the butterknife key is off, neither the Finder call nor any timing happens.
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
