/*
 * Attaches the muted-users list and its empty-state text to a MutedUsersListActivity and detaches
 * them again. The constructor looks up both ids in source through two static helpers, one per view
 * class, and stores the results in the activity's fields. unbind nulls those fields and then the
 * binding's own target, so a second call throws. Each helper logs the call. When the butterknife
 * SDK is disabled, it returns a DexBridge-built object without any lookup; otherwise it times the
 * Finder lookup.
 */
package com.fenbelio.mobile.messaging.muteuser;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MutedUsersListActivity_ViewBinding<T extends MutedUsersListActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which clears it to mark the binding as
   * spent.
   */
  protected T target;

  public MutedUsersListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The recycler view is bound first; if its id is missing from source, Finder throws and
    // emptyStateTextView is never assigned.
    target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.muted_users_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyStateTextView = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.empty_state_text, "field 'emptyStateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding, which would otherwise pass unnoticed because the fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.emptyStateTextView = null;

    // Nulled last, after the activity's fields, so the guard above trips on any later unbind.
    this.target = null;
  }

  // SafeDK wrapper: returns an empty RecyclerView when the butterknife SDK is disabled, otherwise times the lookup.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Skipping the lookup here means a layout lacking muted_users_recycler_view goes unreported
    // while the SDK is disabled.
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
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
    // Same disabled-SDK path as the RecyclerView helper, producing a TextView for
    // emptyStateTextView.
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
