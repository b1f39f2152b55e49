/*
 * Binds a ReorderView's recycler list and its done text view, and routes clicks on the done view
 * to the view's onDoneClicked handler. The constructor looks up each view through static wrappers
 * that log the call and check whether the butterknife SDK is enabled, then either return
 * placeholders or time the real finder call; one more wrapper creates the click listener. The raw
 * done view is kept in a field so that unbind can detach the listener. unbind clears the fields,
 * then the listener, then the target, and throws if called twice.
 */
package com.fenbelio.mobile.creation.reorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ReorderView_ViewBinding<T extends ReorderView> implements Unbinder {
  protected T target;

  /**
   * Keeps the exact view that received the click listener so unbind can remove it; this is the
   * view returned by the lookup, not the cast TextView.
   */
  private View view2131362298;

  public ReorderView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recyclerView = (RecyclerView) safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(finder, source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The done view is fetched untyped first so the same object can be cast into doneView and also
    // carry the listener; the description names both the field and the method for error reporting.
    view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.done_textview, "field 'doneView' and method 'onDoneClicked'");
    // castView checks the view already found against TextView; with the SDK disabled it returns a
    // separate TextView placeholder, so doneView and view are then different objects.
    target.doneView = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, view, R.id.done_textview, "field 'doneView'", TextView.class);
    view2131362298 = view;
    // With the SDK disabled the factory returns null, so setOnClickListener(null) leaves the blank
    // view without a listener and clicks never reach onDoneClicked.
    view.setOnClickListener(safedk_ReorderView_ViewBinding$1_init_2624a90b17477b280f47aeaf8c053501(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.doneView = null;

    // Detaching the listener stops later clicks on the done view from calling into a target that
    // has been unbound.
    view2131362298.setOnClickListener(null);
    view2131362298 = null;

    this.target = null;
  }

  // SafeDK-instrumented call: returns an empty placeholder when the SDK is disabled, otherwise times the call.
  public static Object safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(Finder finder, View view, int id,
      String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.castView(view, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented call: returns an empty placeholder when the SDK is disabled, otherwise times the call.
  public static Object safedk_Finder_findRequiredViewAsType_6d4884c39a9fd61f7cd16a2ab804bbdb(Finder finder, Object source,
      int id, String description, Class type) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RecyclerView) DexBridge.generateEmptyObject("Landroidx/recyclerview/widget/RecyclerView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object result = finder.findRequiredViewAsType(source, id, description, type);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return result;
  }

  // SafeDK-instrumented call: returns a blank View when the SDK is disabled, otherwise times the call.
  public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
      String description) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // The disabled path builds a fresh View on the SafeDK application context, so the caller
      // still gets a non-null view to cast and attach a listener to.
      return new View(SafeDK.getInstance().getApplicationContext());
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    View view = finder.findRequiredView(source, id, description);
    instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
    return view;
  }

  // SafeDK-instrumented listener creation: no listener when the SDK is disabled.
  public static ReorderView_ViewBinding$1 safedk_ReorderView_ViewBinding$1_init_2624a90b17477b280f47aeaf8c053501(ReorderView_ViewBinding binding,
      ReorderView view) {
    Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/reorder/ReorderView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/reorder/ReorderView_ViewBinding;Lcom/fenbelio/mobile/creation/reorder/ReorderView;)V");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return null;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lcom/fenbelio/mobile/creation/reorder/ReorderView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/reorder/ReorderView_ViewBinding;Lcom/fenbelio/mobile/creation/reorder/ReorderView;)V");
    // The listener holds the target so that a debounced click can call its onDoneClicked.
    ReorderView_ViewBinding$1 listener = new ReorderView_ViewBinding$1(binding, view);
    instance.stopMeasure("Lcom/fenbelio/mobile/creation/reorder/ReorderView_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/reorder/ReorderView_ViewBinding;Lcom/fenbelio/mobile/creation/reorder/ReorderView;)V");
    return listener;
  }
}
