/*
 * Fills four view fields of a UserSearchActivity from the given source and clears them again in
 * unbind: the empty-results text, the loading progress bar, the search input and the user list.
 * Each field is fetched through its own static wrapper, which logs the call. When the butterknife
 * SDK is enabled, the wrapper times Finder.findRequiredViewAsType. Otherwise it returns
 * DexBridge.generateEmptyObject for that field's widget type. The activity is kept in target until
 * unbind, which nulls the four fields and then target, so a second unbind throws.
 */
package com.fenbelio.mobile.messaging;

import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UserSearchActivity_ViewBinding<T extends UserSearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is what marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Fields are assigned in a fixed order; if one lookup throws, the constructor stops and the
   * fields after it stay unset.
   */
  public UserSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Finder casts the found view to the passed class, and the disabled path already casts to
    // TextView, so this cast matches either way.
    target.emptyResultsView = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.empty_results_textview, "field 'emptyResultsView'", TextView.class);
    target.loadingIndicator = (ProgressBar) safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(finder, source, R.id.loading_progressbar, "field 'loadingIndicator'", ProgressBar.class);
    target.searchInput = (EditText) safedk_Finder_findRequiredViewAsType_2f1f725fb8a8117c810e18a2e59c6807(finder, source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.userRecyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.user_recycler_view, "field 'userRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads target once into a local, so the check and the field clearing act on the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields releases its references to the bound views.
    target.emptyResultsView = null;
    target.loadingIndicator = null;
    target.searchInput = null;
    target.userRecyclerView = null;

    // Cleared last, so a repeated unbind reaches the check above and throws.
    this.target = null;
  }

  // SafeDK wrappers below: each lookup is measured and replaced by an empty object when the SDK is disabled.
  public static Object safedk_Finder_findRequiredViewAsType_2f1f725fb8a8117c810e18a2e59c6807(Finder finder, Object source, int id, String who, Class cls) {
    // Serves only the searchInput lookup, which is why its disabled path builds an EditText; using
    // it for another field would give that field the wrong type.
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (EditText) DexBridge.generateEmptyObject("Landroid/widget/EditText;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // Finder throws if the view is missing or is not of type cls, and puts the who string into the
    // message.
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Serves only the userRecyclerView lookup; its disabled path builds a RecyclerView to match.
   */
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Serves only the loadingIndicator lookup; its disabled path builds a ProgressBar to match.
   */
  public static Object safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ProgressBar) DexBridge.generateEmptyObject("Landroid/widget/ProgressBar;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  /**
   * Serves only the emptyResultsView lookup; its disabled path builds a TextView to match.
   */
  public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats stats = StartTimeStats.getInstance();
    stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = finder.findRequiredViewAsType(source, id, who, cls);
    stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
