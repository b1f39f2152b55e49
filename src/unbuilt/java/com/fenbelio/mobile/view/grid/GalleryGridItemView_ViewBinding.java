/*
 * Binds the child views of a GalleryGridItemView into its fields, and clears them again on unbind.
 * The constructor fills each field with a required lookup on the ButterKnife Finder. Every lookup
 * goes through a static wrapper that logs the call and checks whether the "butterknife" SDK is
 * enabled through DexBridge. When it is enabled, the wrapper times the real Finder call with
 * StartTimeStats; when it is not, the wrapper returns a placeholder object and the Finder is never
 * touched. unbind may run only once per binding.
 */
package com.fenbelio.mobile.view.grid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.R;
import com.fenbelio.mobile.view.ColoredShadowImageView;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Keeps the target from construction until unbind, and writes only into the target's fields, which
 * must be reachable from this package.
 */
public class GalleryGridItemView_ViewBinding<T extends GalleryGridItemView> implements Unbinder {
    /**
     * Set once by the constructor and nulled at the end of unbind; a null value here is how unbind
     * detects that it has already run.
     */
    protected T target;

    /**
     * Fills ten fields in declaration order, passing obj to the Finder as the lookup source with
     * each id. The "field '…'" string names the field in the Finder's error if the view is absent.
     * Each wrapper is matched to the cast that follows it: TextView fields use one wrapper, the
     * image field another, the two ColoredShadowImageView fields a third, and the two plain View
     * fields use findRequiredView, which takes no class.
     */
    public GalleryGridItemView_ViewBinding(T target, Finder finder, Object obj) {
        this.target = target;
        target.title = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, obj, R.id.title, "field 'title'", TextView.class);
        target.image = (GalleryGridItemImageView) safedk_Finder_findRequiredViewAsType_7d04d134b96b37fda15cc7befd71bdf1(finder, obj, R.id.image, "field 'image'", GalleryGridItemImageView.class);
        target.upvoteCount = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, obj, com.fenbelio.mobile.R.id.upvote_count, "field 'upvoteCount'", TextView.class);
        target.txtUnlisted = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, obj, com.fenbelio.mobile.R.id.unlisted_text, "field 'txtUnlisted'", TextView.class);
        target.authorTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, obj, com.fenbelio.mobile.R.id.author_tv, "field 'authorTv'", TextView.class);
        target.overlayStaticIcon = (ColoredShadowImageView) safedk_Finder_findRequiredViewAsType_9c5c25097e88ef7c579cb2684b3958f2(finder, obj, com.fenbelio.mobile.R.id.imageview_icon, "field 'overlayStaticIcon'", ColoredShadowImageView.class);
        target.overlayDynamicText = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, obj, com.fenbelio.mobile.R.id.textview_overlay, "field 'overlayDynamicText'", TextView.class);
        target.overlayDynamicIcon = (ColoredShadowImageView) safedk_Finder_findRequiredViewAsType_9c5c25097e88ef7c579cb2684b3958f2(finder, obj, com.fenbelio.mobile.R.id.textview_overlay_icon, "field 'overlayDynamicIcon'", ColoredShadowImageView.class);
        // processingView and processingErrorView stay plain View references with no cast, so any
        // view type with these ids is accepted.
        target.processingView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, obj, com.fenbelio.mobile.R.id.view_processing, "field 'processingView'");
        target.processingErrorView = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, obj, com.fenbelio.mobile.R.id.view_processing_error, "field 'processingErrorView'");
    }

    /**
     * Nulls every field the constructor set, so the item view no longer holds its children through
     * this binding. A second call throws IllegalStateException instead of running silently.
     */
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.title = null;
        target.image = null;
        target.upvoteCount = null;
        target.txtUnlisted = null;
        target.authorTv = null;
        target.overlayStaticIcon = null;
        target.overlayDynamicText = null;
        target.overlayDynamicIcon = null;
        target.processingView = null;
        target.processingErrorView = null;
        // Cleared after the fields so that the next call fails at the null check above.
        this.target = null;
    }

    /**
     * Logs the call and returns a DexBridge empty object of the GalleryGridItemImageView type when
     * butterknife is disabled. Otherwise it wraps the Finder lookup between startMeasure and
     * stopMeasure. There is no finally block, so if the lookup throws, stopMeasure is not reached.
     */
    public static Object safedk_Finder_findRequiredViewAsType_7d04d134b96b37fda15cc7befd71bdf1(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (GalleryGridItemImageView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/view/grid/GalleryGridItemImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    /**
     * Same flow as the image wrapper, but the disabled path returns an empty TextView object,
     * which matches the TextView cast at every call site.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    /**
     * Same flow again, with an empty ColoredShadowImageView object as the placeholder for the two
     * overlay icon fields.
     */
    public static Object safedk_Finder_findRequiredViewAsType_9c5c25097e88ef7c579cb2684b3958f2(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ColoredShadowImageView) DexBridge.generateEmptyObject("Lcom/fenbelio/mobile/view/ColoredShadowImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    /**
     * Untyped variant used for the processing views. When butterknife is disabled, it builds a new
     * View on the SafeDK application context; that view is not part of the item's layout.
     */
    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
            String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        View view = finder.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }
}
