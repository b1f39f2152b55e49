/*
 * Wires one click handler for an UploadFailureActivity. The constructor looks up root_view, keeps
 * it, and attaches a listener that forwards clicks to target.onRootViewClick. unbind reverses this
 * and can run only once. The two static wrappers send each ButterKnife call through SafeDK logging
 * and timing. When the butterknife SDK is reported disabled, the lookup yields a new detached View
 * and the listener is null, so no click reaches the activity.
 */
package com.fenbelio.mobile.creation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UploadFailureActivity_ViewBinding<T extends UploadFailureActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats null here as a sign that it has
     * already run.
     */
    protected T target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View rootView;

    public UploadFailureActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.root_view, "method 'onRootViewClick'");
        rootView = view;
        view.setOnClickListener(safedk_UploadFailureActivity_ViewBinding$1_init_24f0e9ea2f96fbf0f93c326fea92da24(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the last step below clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Removes the listener, which holds target, so the view no longer keeps the activity
        // reachable.
        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }

    // SafeDK-instrumented wrappers: each logs and times the ButterKnife call,
    // and returns a placeholder when the ButterKnife SDK is disabled.

    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
            String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // ButterKnife throws here if source has no view with this id, and the who text names the
        // binding in that error.
        View view = finder.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static DebouncingOnClickListener safedk_UploadFailureActivity_ViewBinding$1_init_24f0e9ea2f96fbf0f93c326fea92da24(UploadFailureActivity_ViewBinding binding,
            final UploadFailureActivity target) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/UploadFailureActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/UploadFailureActivity_ViewBinding;Lcom/fenbelio/mobile/creation/UploadFailureActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/creation/UploadFailureActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/UploadFailureActivity_ViewBinding;Lcom/fenbelio/mobile/creation/UploadFailureActivity;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The debouncing base class drops further clicks until the main thread re-enables
                // them after this one.
                target.onRootViewClick();
            }
        };
        instance.stopMeasure("Lcom/fenbelio/mobile/creation/UploadFailureActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/UploadFailureActivity_ViewBinding;Lcom/fenbelio/mobile/creation/UploadFailureActivity;)V");
        return listener;
    }
}
