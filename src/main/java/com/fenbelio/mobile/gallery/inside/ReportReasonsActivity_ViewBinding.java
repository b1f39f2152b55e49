/*
 * Adds click handling to the base report binding. The constructor first lets the superclass bind
 * the shared view fields, then looks up the report_post_tv view and attaches a debounced listener
 * that calls target.onClick. Both lookups go through static wrappers that log the call and check
 * whether the butterknife SDK is enabled. When it is enabled, they time the real call with
 * StartTimeStats between startMeasure and stopMeasure. unbind reverses this: the base unbind
 * clears the target's fields, then this class detaches the listener and drops its own view
 * reference.
 */
package com.fenbelio.mobile.gallery.inside;

import android.view.View;

import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ReportReasonsActivity_ViewBinding<T extends ReportReasonsActivity> extends ReportReasonsBaseActivity_ViewBinding<T> {
    /**
     * Keeps the report_post_tv view so unbind can remove the listener set on it; it is null after
     * unbind.
     */
    private View view2131362870;

    public ReportReasonsActivity_ViewBinding(final T target, Finder source, Object rootObj) {
        super(target, source, rootObj);
        View view;
        // The base constructor already bound this id as the reportPostTv TextView field; here the
        // view is fetched again only to attach the click listener.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(source, rootObj, R.id.report_post_tv, "method 'onClick'");
        this.view2131362870 = view;
        // When butterknife is disabled, the factory returns null, so setOnClickListener(null)
        // leaves the blank fallback view without a listener.
        view.setOnClickListener(safedk_ReportReasonsActivity_ViewBinding$1_init_0b1e9e42216e7111e5c8ef5827814d4a(this, target));
    }

    @Override
    public void unbind() {
        // The base unbind runs first and throws IllegalStateException if bindings were already
        // cleared, so a second unbind stops there before touching the view field.
        super.unbind();
        this.view2131362870.setOnClickListener(null);
        this.view2131362870 = null;
    }

    // Returns a blank view instead of the bound one when the butterknife SDK is disabled
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
            String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // A disabled SDK yields a fresh View on the application context that is not part of any
        // layout, so the real report_post_tv never gets this listener.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // findRequiredView throws when the id is not found under source, and the exception
        // propagates out of the binding constructor.
        View view = finder.findRequiredView(source, id, who);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    // Returns no listener when the butterknife SDK is disabled
    public static ReportReasonsActivity_ViewBinding$1 safedk_ReportReasonsActivity_ViewBinding$1_init_0b1e9e42216e7111e5c8ef5827814d4a(ReportReasonsActivity_ViewBinding binding,
            ReportReasonsActivity target) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity;)V");
        ReportReasonsActivity_ViewBinding$1 listener = new ReportReasonsActivity_ViewBinding$1(binding, target);
        stats.stopMeasure("Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity_ViewBinding;Lcom/fenbelio/mobile/gallery/inside/ReportReasonsActivity;)V");
        return listener;
    }
}
