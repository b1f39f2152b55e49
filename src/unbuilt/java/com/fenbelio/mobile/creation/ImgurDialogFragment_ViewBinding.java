/*
 * Fills an ImgurDialogFragment's view fields and click handlers from a layout source, then clears
 * them on unbind. The constructor looks up nine views by id through static wrappers and assigns
 * each one to a field on target. For skip_action_tv, positive_action_fl and negative_action_fl it
 * also keeps the view locally and attaches a listener that calls the matching fragment method.
 * unbind nulls those fields and listeners, and because it clears target last, any second call
 * fails. Every wrapper logs and times its ButterKnife call through SafeDK. When the butterknife
 * SDK is reported disabled, a wrapper returns a placeholder of the expected type or a null
 * listener.
 */
package com.fenbelio.mobile.creation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ImgurDialogFragment_ViewBinding<T extends ImgurDialogFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared last by unbind; null means the bindings were already
     * released.
     */
    protected T target;

    /**
     * These three fields hold the views that received click listeners, so unbind can detach each
     * listener from the exact view it was set on.
     */
    private View skipActionView;

    private View positiveActionView;

    private View negativeActionView;

    public ImgurDialogFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Clickable views are found and cast in two steps: the plain View takes the listener and
        // the cast result fills the field. With the SDK disabled these are two different
        // placeholder objects. The who text names both the field and the method, so ButterKnife's
        // error points at whatever needed this id.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.skip_action_tv, "field 'skipActionTv' and method 'onSkipActionClick'");
        target.skipActionTv = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, view, R.id.skip_action_tv, "field 'skipActionTv'", TextView.class);
        skipActionView = view;
        // The listener captures target; if the SDK is disabled the wrapper returns null and the
        // skip view gets no handler.
        view.setOnClickListener(safedk_ImgurDialogFragment_ViewBinding$1_init_490a33402f311feadf4616e8918c4b94(this, target));
        // findRequiredViewAsType looks up and casts in one call, for views that need no listener.
        // The AppCompatImageView lookup has its own wrapper so that its placeholder matches this
        // cast.
        target.imgurLogoIv = (AppCompatImageView) safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(finder, source, R.id.imgur_logo_iv, "field 'imgurLogoIv'", AppCompatImageView.class);
        // This lookup and the next four TextView lookups share one wrapper, whose placeholder in
        // the disabled case is a TextView.
        target.promptTitleTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.prompt_title_tv, "field 'promptTitleTv'", TextView.class);
        target.promptTextTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.prompt_text_tv, "field 'promptTextTv'", TextView.class);
        target.promptSubtextTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.prompt_subtext_tv, "field 'promptSubtextTv'", TextView.class);
        target.positiveActionTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.positive_action_tv, "field 'positiveActionTv'", TextView.class);
        target.negativeActionTv = (TextView) safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(finder, source, R.id.negative_action_tv, "field 'negativeActionTv'", TextView.class);
        // The clicked view here is the FrameLayout container rather than positive_action_tv, so a
        // tap anywhere in the container reaches onPositiveActionClick.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.positive_action_fl, "field 'positiveActionContainer' and method 'onPositiveActionClick'");
        target.positiveActionContainer = (FrameLayout) safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(finder, view, R.id.positive_action_fl, "field 'positiveActionContainer'", FrameLayout.class);
        positiveActionView = view;
        view.setOnClickListener(safedk_ImgurDialogFragment_ViewBinding$2_init_043b3f1ed4380918fadb4a4486c383b0(this, target));
        // Reuses the local view variable; its previous value is already saved in
        // positiveActionView, so overwriting it loses nothing.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.negative_action_fl, "field 'negativeActionContainer' and method 'onNegativeActionClick'");
        target.negativeActionContainer = (FrameLayout) safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(finder, view, R.id.negative_action_fl, "field 'negativeActionContainer'", FrameLayout.class);
        negativeActionView = view;
        view.setOnClickListener(safedk_ImgurDialogFragment_ViewBinding$3_init_9765f08ad35dd507e8f7f07d96300207(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind ends here, since the final step clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these nine assignments the fragment's view fields are null, so fragment code that
        // touches them after unbind must expect null.
        target.skipActionTv = null;
        target.imgurLogoIv = null;
        target.promptTitleTv = null;
        target.promptTextTv = null;
        target.promptSubtextTv = null;
        target.positiveActionTv = null;
        target.negativeActionTv = null;
        target.positiveActionContainer = null;
        target.negativeActionContainer = null;

        // Each listener captures target, so clearing it stops the view from keeping the fragment
        // reachable.
        skipActionView.setOnClickListener(null);
        skipActionView = null;
        positiveActionView.setOnClickListener(null);
        positiveActionView = null;
        negativeActionView.setOnClickListener(null);
        negativeActionView = null;

        // Must remain the last step, because the null check at the top relies on it to mark the
        // binding as released.
        this.target = null;
    }

    // SafeDK-instrumented wrappers: each logs and times the ButterKnife call,
    // and returns a placeholder when the ButterKnife SDK is disabled.

    public static Object safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(Finder finder, View view, int id, String who,
            Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The placeholder is a TextView because the caller casts the result to TextView; any other
        // type would throw ClassCastException at the call site.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // ButterKnife's castView casts view to cls and, on a type mismatch, reports the id and the
        // who text.
        Object result = finder.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    public static Object safedk_Finder_castView_b56539334df6f73ae92946f08e4984e9(Finder finder, View view, int id, String who,
            Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Same as the TextView variant except that the placeholder is a FrameLayout, matching the
        // two container casts.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (FrameLayout) DexBridge.generateEmptyObject("Landroid/widget/FrameLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.castView(view, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    public static Object safedk_Finder_findRequiredViewAsType_96d2e4ec83320264a5ff4c38594b758a(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Only the imgur_logo_iv lookup uses this variant, hence the AppCompatImageView
            // placeholder.
            return (AppCompatImageView) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Finds the view under id in source and casts it to cls in one step; the who text appears
        // in the error if either step fails.
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    public static Object safedk_Finder_findRequiredViewAsType_9b18476e0637c760eedc2223e3d9e5e4(Finder finder, Object source,
            int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Shared by the five TextView lookups, hence the TextView placeholder.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
            String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder View is built from the application context and nothing here adds it
            // to a layout, so a listener set on it receives no real taps.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        View view = finder.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    public static DebouncingOnClickListener safedk_ImgurDialogFragment_ViewBinding$1_init_490a33402f311feadf4616e8918c4b94(ImgurDialogFragment_ViewBinding binding,
            final ImgurDialogFragment target) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // A null return means setOnClickListener installs no handler, so the skip view does
            // nothing while the SDK is disabled.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        // The listener holds target so that it can call the fragment method long after the
        // constructor has returned.
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSkipActionClick();
            }
        };
        // Timing covers only the listener's construction; the later clicks are not measured.
        instance.stopMeasure("Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        return listener;
    }

    public static DebouncingOnClickListener safedk_ImgurDialogFragment_ViewBinding$2_init_043b3f1ed4380918fadb4a4486c383b0(ImgurDialogFragment_ViewBinding binding,
            final ImgurDialogFragment target) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // As with the skip listener, a disabled SDK leaves the positive container without a
            // handler.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Runs for taps on the positive_action_fl container.
                target.onPositiveActionClick();
            }
        };
        instance.stopMeasure("Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        return listener;
    }

    public static DebouncingOnClickListener safedk_ImgurDialogFragment_ViewBinding$3_init_9765f08ad35dd507e8f7f07d96300207(ImgurDialogFragment_ViewBinding binding,
            final ImgurDialogFragment target) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Runs for taps on the negative_action_fl container.
                target.onNegativeActionClick();
            }
        };
        instance.stopMeasure("Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/creation/ImgurDialogFragment_ViewBinding;Lcom/fenbelio/mobile/creation/ImgurDialogFragment;)V");
        return listener;
    }
}
