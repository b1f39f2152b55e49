/*
 * Binds six views of a GalleryGridActivity by resource id into its fields and clears them again on
 * unbind. The constructor keeps the target, then looks up each view through its own static wrapper
 * around Finder.findRequiredViewAsType. unbind nulls the same six fields and drops the target, so
 * it can succeed only once per binding. Each wrapper logs the call. When
 * DexBridge.isSDKEnabled("butterknife") is false it skips the Finder and returns
 * DexBridge.generateEmptyObject for the field's type; otherwise it times the lookup with
 * StartTimeStats between startMeasure and stopMeasure.
 */
package com.fenbelio.mobile.gallery.grid;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * T may be any subtype of GalleryGridActivity; the fields written are the ones it inherits from
 * GalleryGridActivity.
 */
public class GalleryGridActivity_ViewBinding<T extends GalleryGridActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to tell that the fields were
   * already cleared.
   */
  protected T target;

  /**
   * source is the object the Finder searches, and each result is cast to the declared field type.
   * The quoted field name is passed to the Finder as the description, which ButterKnife puts into
   * the error it raises when a required view is absent.
   */
  public GalleryGridActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // With the butterknife SDK disabled, each field receives DexBridge's generated object rather
    // than a view looked up in source.
    target.mToolbar = (Toolbar) safedk_Finder_findRequiredViewAsType_16fad82cf979107b3df52c662f8c60de(finder, source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.title, "field 'mToolbarTitle'", TextView.class);
    target.mPickerToggle = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.picker_toggle, "field 'mPickerToggle'", ImageView.class);
    target.mAppBarLayout = (AppBarLayout) safedk_Finder_findRequiredViewAsType_af4f80732fa77461e25a850a8ef45159(finder, source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRootLayout = (CoordinatorLayout) safedk_Finder_findRequiredViewAsType_627e10700b015cdc90a3f173aeb4be41(finder, source, R.id.main_content, "field 'mRootLayout'", CoordinatorLayout.class);
    target.gridView = (GalleryGridView) safedk_Finder_findRequiredViewAsType_5379acbc682c8a7f27728e172d981db6(finder, source, R.id.grid_view, "field 'gridView'", GalleryGridView.class);
  }

  /**
   * Nulls every field the constructor set and then target, so the activity no longer holds the
   * views through these fields; a second call finds target null and throws IllegalStateException.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mPickerToggle = null;
    target.mAppBarLayout = null;
    target.mRootLayout = null;
    target.gridView = null;

    this.target = null;
  }

    /**
     * Wraps the Toolbar lookup: it logs the Finder call, then either returns DexBridge's generated
     * Toolbar object when butterknife is disabled, or calls findRequiredViewAsType between
     * StartTimeStats startMeasure and stopMeasure. The wrappers below follow the same steps and
     * differ only in the type named in the disabled branch.
     */
    public static Object safedk_Finder_findRequiredViewAsType_16fad82cf979107b3df52c662f8c60de(Finder finder, Object source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The enabled check comes before any measuring, so in the disabled case no timing is
        // recorded and finder is never called.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (Toolbar) DexBridge.generateEmptyObject("Landroid/support/v7/widget/Toolbar;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The result is returned as Object; the constructor casts it to the field type.
        Object castedResult = finder.findRequiredViewAsType(source, id, description, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castedResult;
    }

    /**
     * Same steps, used for mPickerToggle; the disabled branch yields an ImageView object.
     */
    public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder finder, Object source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object castedResult = finder.findRequiredViewAsType(source, id, description, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castedResult;
    }

    /**
     * Used for gridView; with butterknife disabled it asks DexBridge for a GalleryGridView object.
     */
    public static Object safedk_Finder_findRequiredViewAsType_5379acbc682c8a7f27728e172d981db6(Finder finder, Object source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (GalleryGridView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/gallery/grid/GalleryGridView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object castedResult = finder.findRequiredViewAsType(source, id, description, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castedResult;
    }

    /**
     * Used for mRootLayout, producing a CoordinatorLayout object when disabled.
     */
    public static Object safedk_Finder_findRequiredViewAsType_627e10700b015cdc90a3f173aeb4be41(Finder finder, Object source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (CoordinatorLayout) DexBridge.generateEmptyObject("Landroid/support/design/widget/CoordinatorLayout;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object castedResult = finder.findRequiredViewAsType(source, id, description, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castedResult;
    }

    /**
     * Used for mToolbarTitle, producing a TextView object when disabled.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object castedResult = finder.findRequiredViewAsType(source, id, description, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castedResult;
    }

    /**
     * Used for mAppBarLayout, producing an AppBarLayout object when disabled.
     */
    public static Object safedk_Finder_findRequiredViewAsType_af4f80732fa77461e25a850a8ef45159(Finder finder, Object source, int id, String description, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (AppBarLayout) DexBridge.generateEmptyObject("Landroid/support/design/widget/AppBarLayout;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object castedResult = finder.findRequiredViewAsType(source, id, description, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return castedResult;
    }
}
