/*
 * Binds LightboxActivity's layout views to its fields and wires three click handlers, routing
 * every ButterKnife call through a static wrapper. The constructor looks up each view by resource
 * id in a fixed order and stores it on the activity. For share_iv, fav_iv and download_iv it also
 * keeps the View and installs one of the three listener classes. Each wrapper logs the call and
 * returns a placeholder when SafeDK reports the butterknife SDK disabled; otherwise it times the
 * real Finder call or listener construction with StartTimeStats. unbind() reverses the constructor
 * exactly once: it clears the activity fields, detaches the listeners and drops the target.
 */
package com.fenbelio.mobile.lightbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * T may be LightboxActivity or any subclass; one instance is both the outcome of binding and the
 * Unbinder that clears it.
 */
public class LightboxActivity_ViewBinding<T extends LightboxActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null at the end of unbind(), which is how a repeated unbind()
   * is detected.
   */
  protected T target;

  /**
   * Kept so unbind() can remove the listener set on this view, apart from whatever castView put
   * into target.shareIv.
   */
  private View shareIvView;

  /**
   * Same role as shareIvView, for the fav_iv view.
   */
  private View favIvView;

  /**
   * download_iv has no activity field, so this reference is unbind()'s only handle on its
   * listener.
   */
  private View downloadIvView;

  /**
   * Every lookup runs eagerly in the order below. With ButterKnife's Finder, a missing id or a
   * wrong view type throws, and the quoted description (e.g. "field 'mPager'") names the member in
   * that error. Fields assigned before a failing lookup stay set on the activity.
   */
  public LightboxActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one call; the outer (ViewPager) cast narrows the
    // Object the wrapper returns.
    target.mPager = (ViewPager) safedk_Finder_findRequiredViewAsType_ca0fd411966cd4ee64a7833cae7a1da0(finder, source, R.id.pager, "field 'mPager'", ViewPager.class);
    View view;
    // A view that also gets a listener is first found as a plain View and cast separately, because
    // the uncast View is needed for setOnClickListener and later for unbind().
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.share_iv, "field 'shareIv' and method 'onShareClick'");
    // With the SDK disabled, castView returns a placeholder AppCompatImageView rather than the
    // view just found, so shareIv and shareIvView can then be different objects.
    target.shareIv = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.share_iv, "field 'shareIv'", AppCompatImageView.class);
    shareIvView = view;
    // When the listener wrapper returns null (SDK disabled), this call leaves the view with no
    // click listener.
    view.setOnClickListener(safedk_LightboxActivity_ViewBinding$1_init_9ee527248e605f9047425b3bd505eaef(this, target));
    // Same find, cast, keep, listen sequence as share_iv, here for favIv and onFavClick.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.fav_iv, "field 'favIv' and method 'onFavClick'");
    target.favIv = (AppCompatImageView) safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(finder, view, R.id.fav_iv, "field 'favIv'", AppCompatImageView.class);
    favIvView = view;
    view.setOnClickListener(safedk_LightboxActivity_ViewBinding$2_init_fa7eb879104d442c8c7acac0e1baf472(this, target));
    // The next three views are only assigned to activity fields and get no listener, so unbind()
    // only nulls them.
    target.slideNumberTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.slide_number_tv, "field 'slideNumberTv'", TextView.class);
    target.closeIv = (ImageView) safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(finder, source, R.id.close_iv, "field 'closeIv'", ImageView.class);
    target.commentView = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.comment_iv, "field 'commentView'", AppCompatImageView.class);
    // Looked up only for its click handler; no cast is needed because no activity field receives
    // it.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.download_iv, "method 'onDownloadClick'");
    downloadIvView = view;
    view.setOnClickListener(safedk_LightboxActivity_ViewBinding$3_init_b0a42adaa6e8b23d98d5af7928bef631(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared last, so a second call reaches this check and throws instead of touching
    // null view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Null the activity's view fields so the activity no longer holds the bound views after
    // unbinding.
    target.mPager = null;
    target.shareIv = null;
    target.favIv = null;
    target.slideNumberTv = null;
    target.closeIv = null;
    target.commentView = null;

    // Each listener holds the activity in its target field, so it is detached before the view
    // reference is dropped.
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    favIvView.setOnClickListener(null);
    favIvView = null;
    downloadIvView.setOnClickListener(null);
    downloadIvView = null;

    // Setting this last is what makes the guard at the top reject any later call.
    this.target = null;
  }

        /**
         * Forwards to Finder.castView: param1 is the view, param2 its id, param3 the error
         * description, param4 the wanted class. Every wrapper below follows the same steps: debug
         * log, SDK check, startMeasure under "butterknife", the real call, then stopMeasure with
         * the same signature string.
         */
        public static Object safedk_Finder_castView_05ce7239c3335d58b062408779cb1bd5(Finder receiver, View param1, int param2, String param3, Class param4){
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            // The disabled case returns an AppCompatImageView placeholder whatever class param4
            // names; this wrapper serves only shareIv and favIv, which both expect that type.
            if(!DexBridge.isSDKEnabled("butterknife")) return ((AppCompatImageView)DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;"));
            // The measured span covers only the Finder call, and the start and stop calls are
            // matched by the same signature string.
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");Object result = receiver.castView( param1,  param2,  param3,  param4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");return result;
                }
            
        /**
         * Same as the other findRequiredViewAsType wrappers except for its placeholder type,
         * ImageView, matching its one caller, closeIv.
         */
        public static Object safedk_Finder_findRequiredViewAsType_2da7d5050e953f7c3d19953b825b4484(Finder receiver, Object param1, int param2, String param3, Class param4){
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            if(!DexBridge.isSDKEnabled("butterknife")) return ((ImageView)DexBridge.generateEmptyObject("Landroid/widget/ImageView;"));
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");Object result = receiver.findRequiredViewAsType( param1,  param2,  param3,  param4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");return result;
                }
            
        /**
         * Placeholder type here is AppCompatImageView, matching its one caller, commentView.
         */
        public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder receiver, Object param1, int param2, String param3, Class param4){
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            if(!DexBridge.isSDKEnabled("butterknife")) return ((AppCompatImageView)DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;"));
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");Object result = receiver.findRequiredViewAsType( param1,  param2,  param3,  param4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");return result;
                }
            
        /**
         * Placeholder type here is TextView, matching its one caller, slideNumberTv.
         */
        public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder receiver, Object param1, int param2, String param3, Class param4){
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            if(!DexBridge.isSDKEnabled("butterknife")) return ((TextView)DexBridge.generateEmptyObject("Landroid/widget/TextView;"));
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");Object result = receiver.findRequiredViewAsType( param1,  param2,  param3,  param4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");return result;
                }
            
        /**
         * Placeholder type here is ViewPager, matching its one caller, mPager.
         */
        public static Object safedk_Finder_findRequiredViewAsType_ca0fd411966cd4ee64a7833cae7a1da0(Finder receiver, Object param1, int param2, String param3, Class param4){
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            if(!DexBridge.isSDKEnabled("butterknife")) return ((ViewPager)DexBridge.generateEmptyObject("Landroidx/viewpager/widget/ViewPager;"));
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");Object result = receiver.findRequiredViewAsType( param1,  param2,  param3,  param4);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");return result;
                }
            
        /**
         * Shared by the share_iv, fav_iv and download_iv lookups; it returns the uncast View that
         * the listeners are set on.
         */
        public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder receiver, Object param1, int param2, String param3){
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
            // The disabled case builds a new bare View on the application context. That view is
            // not in the activity's layout, so the listener and the stored reference then apply to
            // this detached view.
            if(!DexBridge.isSDKEnabled("butterknife")) return new View(SafeDK.getInstance().getApplicationContext());
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");View result = receiver.findRequiredView( param1,  param2,  param3);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");return result;
                }
            
        /**
         * Builds the share_iv listener; the same log, check and measure steps wrap the plain
         * constructor call.
         */
        public static LightboxActivity_ViewBinding$1 safedk_LightboxActivity_ViewBinding$1_init_9ee527248e605f9047425b3bd505eaef(LightboxActivity_ViewBinding param0, LightboxActivity param1){
            Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");
            // A null result here makes the caller's setOnClickListener install no listener.
            if(!DexBridge.isSDKEnabled("butterknife")) return null;
            StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");LightboxActivity_ViewBinding$1 result = new LightboxActivity_ViewBinding$1( param0,  param1);
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");return result;
                }
            
        /**
         * Builds the fav_iv listener; it behaves like the share_iv wrapper, including returning
         * null when disabled.
         */
        public static LightboxActivity_ViewBinding$2 safedk_LightboxActivity_ViewBinding$2_init_fa7eb879104d442c8c7acac0e1baf472(LightboxActivity_ViewBinding param0, LightboxActivity param1){
            Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");
            if(!DexBridge.isSDKEnabled("butterknife")) return null;
            StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");LightboxActivity_ViewBinding$2 result = new LightboxActivity_ViewBinding$2( param0,  param1);
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");return result;
                }
            
        /**
         * Builds the download_iv listener; it behaves like the share_iv wrapper, including
         * returning null when disabled.
         */
        public static LightboxActivity_ViewBinding$3 safedk_LightboxActivity_ViewBinding$3_init_b0a42adaa6e8b23d98d5af7928bef631(LightboxActivity_ViewBinding param0, LightboxActivity param1){
            Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");
            if(!DexBridge.isSDKEnabled("butterknife")) return null;
            StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");LightboxActivity_ViewBinding$3 result = new LightboxActivity_ViewBinding$3( param0,  param1);
            StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/lightbox/LightboxActivity_ViewBinding;Lcom/fenbelio/mobile/lightbox/LightboxActivity;)V");return result;
                }
            
}
