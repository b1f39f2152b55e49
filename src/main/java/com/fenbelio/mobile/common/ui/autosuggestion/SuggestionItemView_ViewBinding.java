/*
 * Fills the two view fields of a SuggestionItemView when constructed and clears them again on
 * unbind. Each lookup goes through a static helper that logs the call and asks DexBridge whether
 * the butterknife SDK is enabled. If it is not, the helper returns an empty object of the field's
 * type; otherwise it times the real Finder lookup with StartTimeStats. The binding holds the
 * target until unbind, which may run only once.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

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
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  public SuggestionItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error Finder raises when the view with that id
    // is missing or has another type.
    target.suggestionText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.sugg_tv, "field 'suggestionText'", TextView.class);
    target.suggestionIcon = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.sugg_icon, "field 'suggestionIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionText = null;
    target.suggestionIcon = null;

    this.target = null;
  }

    /**
     * Serves the icon field. When the SDK is disabled it returns an empty AppCompatImageView;
     * otherwise it returns whatever Finder finds, measured between startMeasure and stopMeasure.
     */
    public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder finder, Object source, int id, String who, Class cls){
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")){
            return (AppCompatImageView)DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object localObject = finder.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return localObject;
    }

    /**
     * Follows the same steps as the icon helper, but the disabled case yields an empty TextView
     * for the text field.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String who, Class cls){
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")){
            return (TextView)DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object localObject = finder.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return localObject;
    }
}
