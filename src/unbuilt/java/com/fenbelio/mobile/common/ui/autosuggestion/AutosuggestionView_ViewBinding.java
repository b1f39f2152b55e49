/*
 * Looks up the suggestion container and the suggestion RecyclerView of an AutosuggestionView when
 * constructed, and nulls both fields on unbind. Each lookup calls a static helper that logs the
 * call and asks DexBridge whether the butterknife SDK is enabled. If it is not, the field receives
 * an empty object of its type; otherwise the real Finder lookup runs between StartTimeStats
 * measurements. The target is kept until unbind, which may run only once.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedRippleRevealLinearLayout;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AutosuggestionView_ViewBinding<T extends AutosuggestionView> implements Unbinder {
  protected T target;

  public AutosuggestionView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.suggestionContainer = (RoundedRippleRevealLinearLayout) safedk_Finder_findRequiredViewAsType_0a282e4e047efd55cd5372f7bf44b04d(finder, source, R.id.suggestion_container, "field 'suggestionContainer'", RoundedRippleRevealLinearLayout.class);
    // The RecyclerView is found under the picker_rv id, so the inflated layout must use that id
    // for it.
    target.suggestionRv = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.picker_rv, "field 'suggestionRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionContainer = null;
    target.suggestionRv = null;

    // Clearing the target lets any later unbind call detect that the bindings are gone.
    this.target = null;
  }

    /**
     * Serves the container field; the disabled branch returns an empty
     * RoundedRippleRevealLinearLayout instead of finding a view.
     */
    public static Object safedk_Finder_findRequiredViewAsType_0a282e4e047efd55cd5372f7bf44b04d(Finder finder, Object source, int id, String who, Class cls){
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")){
            return (RoundedRippleRevealLinearLayout)DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/RoundedRippleRevealLinearLayout;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object localObject = finder.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return localObject;
    }

    /**
     * Serves the RecyclerView field with the same logging, enabled check and timing; when the SDK
     * is disabled it returns an empty RecyclerView.
     */
    public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source, int id, String who, Class cls){
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")){
            return (RecyclerView)DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object localObject = finder.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return localObject;
    }
}
