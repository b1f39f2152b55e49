/*
 * Binds three view fields of the base report activity: the reasons RadioGroup and two TextViews,
 * each looked up by id through a static wrapper. Each wrapper logs the call and returns an empty
 * object of a fixed type when the butterknife SDK is disabled. Otherwise it times
 * Finder.findRequiredViewAsType with StartTimeStats. The binding keeps the target until unbind,
 * which nulls the three fields and then the target, so a second unbind throws. Subclasses such as
 * the report activity binding run this constructor first and reach this unbind through super.
 */
package com.fenbelio.mobile.gallery.inside;

import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ReportReasonsBaseActivity_ViewBinding<T extends ReportReasonsBaseActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its nullness is the only record of whether unbind
     * has already run.
     */
    protected T target;

    public ReportReasonsBaseActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.reasonsRg = (RadioGroup) safedk_Finder_findRequiredViewAsType_5e60cb892e3459b115346d317a7b8034(finder, source, R.id.reasons_rg, "field 'reasonsRg'", RadioGroup.class);
        // The first wrapper serves the RadioGroup and the second serves both TextViews, because
        // each wrapper's disabled-SDK fallback is built as one fixed widget type.
        target.reportPostTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.report_post_tv, "field 'reportPostTv'", TextView.class);
        target.communityTV = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.community_rules_tv, "field 'communityTV'", TextView.class);
    }

    @Override
    public void unbind() {
        ReportReasonsBaseActivity target = this.target;
        // A second call finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.reasonsRg = null;
        target.reportPostTv = null;
        target.communityTV = null;
        this.target = null;
    }

    // Returns an empty RadioGroup instead of the bound view when the butterknife SDK is disabled
    public static Object safedk_Finder_findRequiredViewAsType_5e60cb892e3459b115346d317a7b8034(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The empty RadioGroup from generateEmptyObject keeps the cast in the constructor from
        // failing while the SDK is off.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (RadioGroup) DexBridge.generateEmptyObject("Landroid/widget/RadioGroup;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType casts the found view to cls before returning it, and the caller
        // then casts the Object to the field type.
        Object view = finder.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    // Returns an empty TextView instead of the bound view when the butterknife SDK is disabled
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = finder.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
