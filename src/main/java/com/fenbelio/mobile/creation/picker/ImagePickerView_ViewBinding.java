/*
 * Wires the views of an ImagePickerView to its fields and handlers, and later undoes that wiring.
 * The constructor looks up each required view through the given ButterKnife Finder and assigns it
 * to a target field. It attaches listener classes $1, $2, $4 and $5, plus an inline touch
 * listener, each forwarding events to a method on the target. Every lookup and listener creation
 * goes through a static wrapper that logs the call and times it with StartTimeStats when DexBridge
 * reports the "butterknife" SDK as enabled, and otherwise returns a placeholder. The four views
 * that carry listeners are kept in fields so unbind can detach them; a second unbind throws.
 */
package com.fenbelio.mobile.creation.picker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RippleFrameLayout;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ImagePickerView_ViewBinding<T extends ImagePickerView> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind, so a null value here means the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Touch catcher view, kept only so unbind can remove its click listener.
   */
  private View view2131363181;

  /**
   * Folder click area, which carries both a click listener and a touch listener, so unbind has to
   * clear both.
   */
  private View view2131362961;

  /**
   * View found under R.id.ripple_fl, kept so unbind can remove its click listener.
   */
  private View view2131362882;

  /**
   * Up button view; the target has no field for it, so this is the only reference unbind can use
   * to detach its listener.
   */
  private View view2131363247;

  /**
   * Binds in a fixed order. If a required view is absent, the Finder call throws, and the target
   * keeps only the fields assigned before that point.
   */
  public ImagePickerView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener.
    View view;
    // The description string names the field, so the Finder's error for a missing or wrongly typed
    // view says which binding failed. The wrapper returns Object, which is why the result is cast.
    target.imageRecyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.rv, "field 'imageRecyclerView'", RecyclerView.class);
    target.progressBar = (ProgressBar) safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(finder, source, R.id.pb, "field 'progressBar'", ProgressBar.class);
    target.curFolderTextView = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.cur_folder_tv, "field 'curFolderTextView'", TextView.class);
    target.pickerContainer = (RippleRevealLinearLayout) safedk_Finder_findRequiredViewAsType_3b052c460204591c7d558abba2a9d261(finder, source, R.id.folder_picker_container, "field 'pickerContainer'", RippleRevealLinearLayout.class);
    // Views with listeners are first fetched as plain Views. This lets the same instance be cast
    // for the field, stored for unbind and given a listener.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.touch_catcher, "field 'outsideTouchCatcher' and method 'onTouchCatcherClicked'");
    // castView checks the view already found against FrameLayout instead of looking it up again.
    // With the SDK disabled, the wrapper returns a separate empty FrameLayout rather than this
    // view.
    target.outsideTouchCatcher = (FrameLayout) safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(finder, view, R.id.touch_catcher, "field 'outsideTouchCatcher'", FrameLayout.class);
    this.view2131363181 = view;
    // Clicks on the touch catcher reach target.onTouchCatcherClicked through $1, whose debouncing
    // base can drop a click that closely follows another.
    view.setOnClickListener(safedk_ImagePickerView_ViewBinding$1_init_f7bb69def73783eb6758dee07e74ac3a(this, target));
    // This one view carries a field, a click handler and a touch handler, so all three are named
    // in the error description.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.select_folder_click_area, "field 'selectFolderClickContainer', method 'onFolderPickerClicked', and method 'onTouch'");
    target.selectFolderClickContainer = (FrameLayout) safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(finder, view, R.id.select_folder_click_area, "field 'selectFolderClickContainer'", FrameLayout.class);
    this.view2131362961 = view;
    view.setOnClickListener(safedk_ImagePickerView_ViewBinding$2_init_7e00a78ebebf424eaabdd41743bba099(this, target));
    // The touch listener is added after the click listener, and both stay active on the same view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Under Android's touch rules, a true result from target.onTouch consumes the event. The
        // view's own touch handling, and with it the click listener above, then does not run for
        // that event.
        return target.onTouch(touchedView, event);
      }
    });
    // folderRecyclerView needs no listener, so one typed lookup is enough.
    target.folderRecyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.folder_rv, "field 'folderRecyclerView'", RecyclerView.class);
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.ripple_fl, "field 'ctaRippleLayout' and method 'onNextClicked'");
    // RippleFrameLayout needs its own castView wrapper because each wrapper is typed to a single
    // view class.
    target.ctaRippleLayout = (RippleFrameLayout) safedk_Finder_castView_75426aa40d8a331250ec15d8e004de7b(finder, view, R.id.ripple_fl, "field 'ctaRippleLayout'", RippleFrameLayout.class);
    this.view2131362882 = view;
    // Clicks on the ripple layout are forwarded to target.onNextClicked through $4.
    view.setOnClickListener(safedk_ImagePickerView_ViewBinding$4_init_b83aa9b143a3b6c3e478a7c5eedd9714(this, target));
    target.nextButtonTextView = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.next_button_tv, "field 'nextButtonTextView'", TextView.class);
    // Assigned straight to the field with no cast, because only the method binding needs this
    // view.
    view2131363247 = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.up_button, "method 'onUpButtonClick'");
    view2131363247.setOnClickListener(safedk_ImagePickerView_ViewBinding$5_init_25bbbfc1a81027ed0e2d3dd895b44a0d(this, target));
  }

  /**
   * Valid only after the constructor has completed. It clears the target's fields first, then the
   * listeners, then the target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already nulled by the first call and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the target's references to its views, so the views are no longer
    // reachable through it.
    target.imageRecyclerView = null;
    target.progressBar = null;
    target.curFolderTextView = null;
    target.pickerContainer = null;
    target.outsideTouchCatcher = null;
    target.selectFolderClickContainer = null;
    target.folderRecyclerView = null;
    target.ctaRippleLayout = null;
    target.nextButtonTextView = null;

    // Each listener is removed before its view field is cleared, since afterwards there is no
    // reference left to reach the view.
    view2131363181.setOnClickListener(null);
    view2131363181 = null;
    view2131362961.setOnClickListener(null);
    // The folder click area also had a touch listener, so both kinds of listener are removed.
    view2131362961.setOnTouchListener(null);
    view2131362961 = null;
    view2131362882.setOnClickListener(null);
    view2131362882 = null;
    view2131363247.setOnClickListener(null);
    view2131363247 = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;

}

// SafeDK wrappers: measure the ButterKnife call, or return a placeholder when the SDK is disabled.
public static Object safedk_Finder_castView_75426aa40d8a331250ec15d8e004de7b(Finder finder, View view, int i, String str, Class<RippleFrameLayout> cls) {
// Logs the call signature on every invocation, whether or not the SDK is enabled.
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
// Only the "butterknife" key decides the branch, and every wrapper below runs the same check.
if (DexBridge.isSDKEnabled("butterknife")) {
// startMeasure and stopMeasure enclose only the finder call. There is no finally block, so if
// castView throws, stopMeasure is skipped.
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
Object castView = finder.castView(view, i, str, cls);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
return castView;
} else {
// The placeholder comes from DexBridge.generateEmptyObject, built from the type descriptor of the
// expected class; it is not the view that was passed in.
return (RippleFrameLayout) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/RippleFrameLayout;");}}


/**
 * Same as the RippleFrameLayout wrapper but typed to FrameLayout; both the touch catcher and the
 * folder click area go through it.
 */
public static Object safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(Finder finder, View view, int i, String str, Class<FrameLayout> cls) {
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
Object castView = finder.castView(view, i, str, cls);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
return castView;
} else {
// In the disabled case, both callers get placeholder FrameLayouts instead of their real views.
return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");}}


/**
 * Used only for pickerContainer. It looks up the id within source and checks the result against
 * cls in a single call.
 */
public static Object safedk_Finder_findRequiredViewAsType_3b052c460204591c7d558abba2a9d261(Finder finder, Object obj, int i, String str, Class<RippleRevealLinearLayout> cls) {
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
Object findRequiredViewAsType = finder.findRequiredViewAsType(obj, i, str, cls);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
return findRequiredViewAsType;
} else {
return (RippleRevealLinearLayout) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/common/ui/view/RippleRevealLinearLayout;");}}


/**
 * Shared by both RecyclerView fields, imageRecyclerView and folderRecyclerView.
 */
public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object obj, int i, String str, Class<RecyclerView> cls) {
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
Object findRequiredViewAsType = finder.findRequiredViewAsType(obj, i, str, cls);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
return findRequiredViewAsType;
} else {
return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");}}


/**
 * Used only for progressBar.
 */
public static Object safedk_Finder_findRequiredViewAsType_75c17e8a5745dbf2db1b3fa3253bf0d3(Finder finder, Object obj, int i, String str, Class<ProgressBar> cls) {
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
Object findRequiredViewAsType = finder.findRequiredViewAsType(obj, i, str, cls);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
return findRequiredViewAsType;
} else {
return (ProgressBar) DexBridge.generateEmptyObject("Landroid/widget/ProgressBar;");}}


/**
 * Shared by curFolderTextView and nextButtonTextView.
 */
public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object obj, int i, String str, Class<TextView> cls) {
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
Object findRequiredViewAsType = finder.findRequiredViewAsType(obj, i, str, cls);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
return findRequiredViewAsType;
} else {
return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");}}


/**
 * Returns an untyped View; callers that need a typed field pass it on to a castView wrapper.
 */
public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object obj, int i, String str) {
Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
View findRequiredView = finder.findRequiredView(obj, i, str);
StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
return findRequiredView;
} else {
// The disabled case builds a new View on the application context. That View is detached from the
// layout, so listeners the constructor sets on it receive no real input.
return new View(SafeDK.getInstance().getApplicationContext());}}


// Listener wrappers return null when the SDK is disabled, leaving the view without a click listener.
public static ImagePickerView_ViewBinding$1 safedk_ImagePickerView_ViewBinding$1_init_f7bb69def73783eb6758dee07e74ac3a(ImagePickerView_ViewBinding binding, ImagePickerView view) {
Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
// The $1 constructor only stores the binding and the target; the work happens later in doClick.
ImagePickerView_ViewBinding$1 listener = new ImagePickerView_ViewBinding$1(binding, view);
StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
return listener;
} else {
return null;}}


/**
 * Builds $2, the folder area's click forwarder. The touch listener for that view is created inline
 * in the constructor, not through a wrapper.
 */
public static ImagePickerView_ViewBinding$2 safedk_ImagePickerView_ViewBinding$2_init_7e00a78ebebf424eaabdd41743bba099(ImagePickerView_ViewBinding binding, ImagePickerView view) {
Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
ImagePickerView_ViewBinding$2 listener = new ImagePickerView_ViewBinding$2(binding, view);
StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
return listener;
} else {
return null;}}


/**
 * Builds $4, the click forwarder for the ripple layout.
 */
public static ImagePickerView_ViewBinding$4 safedk_ImagePickerView_ViewBinding$4_init_b83aa9b143a3b6c3e478a7c5eedd9714(ImagePickerView_ViewBinding binding, ImagePickerView view) {
Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
ImagePickerView_ViewBinding$4 listener = new ImagePickerView_ViewBinding$4(binding, view);
StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
return listener;
} else {
return null;}}


/**
 * Builds $5, the click forwarder for the up button.
 */
public static ImagePickerView_ViewBinding$5 safedk_ImagePickerView_ViewBinding$5_init_25bbbfc1a81027ed0e2d3dd895b44a0d(ImagePickerView_ViewBinding binding, ImagePickerView view) {
Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$5;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
if (DexBridge.isSDKEnabled("butterknife")) {
StartTimeStats.getInstance().startMeasure("butterknife", "Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$5;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
ImagePickerView_ViewBinding$5 listener = new ImagePickerView_ViewBinding$5(binding, view);
StartTimeStats.getInstance().stopMeasure("Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding$5;-><init>(Lcom/fenbelio/mobile/creation/picker/ImagePickerView_ViewBinding;Lcom/fenbelio/mobile/creation/picker/ImagePickerView;)V");
return listener;
} else {
// A null result here still reaches setOnClickListener in the constructor, and unbind later calls
// setOnClickListener(null) on the same view either way.
return null;}}

}
