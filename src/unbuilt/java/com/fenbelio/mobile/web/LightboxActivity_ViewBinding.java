/*
 * Binds LightboxActivity's views and click handlers. The constructor finds the pager, share,
 * favourite and download views, stores three of them in the activity's fields, and attaches
 * listeners that call the activity's click methods; unbind undoes this once. Every finder call and
 * listener construction goes through a static wrapper that logs the call and checks
 * DexBridge.isSDKEnabled("butterknife"). When enabled, the wrapper times the real call with
 * StartTimeStats; when disabled, it returns an empty object, a new bare View, or null.
 */
package com.fenbelio.mobile.web;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class LightboxActivity_ViewBinding<T extends LightboxActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that is already
   * unbound.
   */
  protected T target;

  /**
   * Views kept only so that unbind can remove their click listeners.
   */
  private View shareIvView;

  private View favIvView;

  /**
   * The download view has no field on the activity, so this is the only reference unbind can use.
   */
  private View downloadIvView;

  public LightboxActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the target field for the finder's error when the view is
    // missing; the pager is found and type-checked in one call.
    target.mPager = (ViewPager) safedk_Finder_findRequiredViewAsType_ca0fd411966cd4ee64a7833cae7a1da0(finder, source, R.id.pager, "field 'mPager'", ViewPager.class);
    // The share view is found once, then cast separately, because the same view also gets the
    // onShareClick listener.
    View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.share_iv, "field 'shareIv' and method 'onShareClick'");
    target.shareIv = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.share_iv, "field 'shareIv'", AppCompatImageView.class);
    shareIvView = view;
    // When the SDK is disabled, the listener wrapper returns null, so the view is left with no
    // click listener.
    view.setOnClickListener(safedk_LightboxActivity_ViewBinding$1_init_28fdc3b8880ff81a2cafff302dda9d5a(this, target));
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.fav_iv, "field 'favIv' and method 'onFavClick'");
    target.favIv = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.fav_iv, "field 'favIv'", AppCompatImageView.class);
    favIvView = view;
    view.setOnClickListener(safedk_LightboxActivity_ViewBinding$2_init_6fb1aedc9d64cf204e7789502c2ba3a6(this, target));
    // The download view only needs a click handler, so it is found but never cast or stored on the
    // activity.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.download_iv, "method 'onDownloadClick'");
    downloadIvView = view;
    view.setOnClickListener(safedk_LightboxActivity_ViewBinding$3_init_52519a2109bce1ed3cd3fb65f4e71e71(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call nulls target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPager = null;
    target.shareIv = null;
    target.favIv = null;

    // Each listener holds the activity, so it is detached before the view reference is dropped.
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    favIvView.setOnClickListener(null);
    favIvView = null;
    downloadIvView.setOnClickListener(null);
    downloadIvView = null;

    this.target = null;
  }

    /**
     * Wraps Finder.castView and logs the call. When the SDK is disabled, it returns an empty
     * AppCompatImageView from DexBridge whatever cls says, which matches both callers since they
     * cast to that type. Otherwise it brackets the real cast with start and stop timing.
     */
    public static Object safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(Finder finder, View source, int viewId, String fieldName, Class cls)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.castView(source, viewId, fieldName, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same pattern for findRequiredViewAsType; the disabled-path object is an empty ViewPager,
     * matching the only caller, which casts to ViewPager.
     */
    public static Object safedk_Finder_findRequiredViewAsType_ca0fd411966cd4ee64a7833cae7a1da0(Finder finder, Object source, int id, String fieldName, Class cls)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return (ViewPager) DexBridge.generateEmptyObject("Landroidx/viewpager/widget/ViewPager;");
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, fieldName, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * When the SDK is disabled, this returns a newly created View, not one from the layout.
     * castView's disabled path then supplies its own AppCompatImageView, so the casts in the
     * constructor still succeed.
     */
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id, String fieldName)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return new View(SafeDK.getInstance().getApplicationContext());
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        View result = finder.findRequiredView(source, id, fieldName);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return result;
    }

    /**
     * Constructs the share listener with timing; it returns null when the SDK is disabled, and
     * setOnClickListener accepts null.
     */
    public static LightboxActivity_ViewBinding$1 safedk_LightboxActivity_ViewBinding$1_init_28fdc3b8880ff81a2cafff302dda9d5a(LightboxActivity_ViewBinding lightboxActivity_ViewBinding, LightboxActivity target)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return null;
        StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        LightboxActivity_ViewBinding$1 result = new LightboxActivity_ViewBinding$1(lightboxActivity_ViewBinding, target);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        return result;
    }

    /**
     * Same as the share wrapper, for the favourite listener.
     */
    public static LightboxActivity_ViewBinding$2 safedk_LightboxActivity_ViewBinding$2_init_6fb1aedc9d64cf204e7789502c2ba3a6(LightboxActivity_ViewBinding lightboxActivity_ViewBinding, LightboxActivity target)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return null;
        StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        LightboxActivity_ViewBinding$2 result = new LightboxActivity_ViewBinding$2(lightboxActivity_ViewBinding, target);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        return result;
    }

    /**
     * Same again for the download listener; it returns null when the SDK is disabled.
     */
    public static LightboxActivity_ViewBinding$3 safedk_LightboxActivity_ViewBinding$3_init_52519a2109bce1ed3cd3fb65f4e71e71(LightboxActivity_ViewBinding lightboxActivity_ViewBinding, LightboxActivity target)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife"))
            return null;
        StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        LightboxActivity_ViewBinding$3 result = new LightboxActivity_ViewBinding$3(lightboxActivity_ViewBinding, target);
        StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/web/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/web/LightboxActivity;)V");
        return result;
    }
}
