/*
 * Wires an ImgurMessageComposer to its layout: the constructor finds the text input and four
 * buttons through ButterKnife's Finder, stores two of them in the composer's fields, and attaches
 * one debounced click listener per button. Later, unbind clears those fields and listeners. Every
 * Finder call and listener construction goes through a static helper that logs the call, checks
 * whether the "butterknife" SDK is enabled in DexBridge, and times the real call with the shared
 * StartTimeStats instance. unbind may run only once: the second call finds target already null and
 * throws.
 */
package com.fenbelio.mobile.messaging.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Implements ButterKnife's Unbinder so the owner can undo the bindings; T lets the constructor
 * write the composer's non-private fields messageInput and sendButtonView.
 */
public class ImgurMessageComposer_ViewBinding<T extends ImgurMessageComposer> implements Unbinder {

    /**
     * The composer being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The four button views that received listeners, kept so unbind can detach each one; the gif,
     * fav and submissions buttons are held only here, not on the composer.
     */
    private View sendButton;
    private View gifButton;
    private View favButton;
    private View submissionsButton;

    /**
     * The send button is fetched once with findRequiredView and cast with castView for the
     * composer field, and that same View then gets the listener. An exception from a required
     * lookup propagates out of the constructor, leaving any earlier fields already set on target.
     */
    public ImgurMessageComposer_ViewBinding(final T target, Finder finder,
                                            Object source) {
        this.target = target;

        // The description names the field so that a missing R.id.text_input yields a readable
        // Finder error; with the SDK disabled, the field instead receives an empty placeholder
        // AppCompatEditText.
        target.messageInput = (AppCompatEditText) safedk_Finder_findRequiredViewAsType_e73f6d79bda83b004370fcc6cf09809d(finder,
                source, R.id.text_input, "field 'messageInput'", AppCompatEditText.class);
        View view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.send_button,
                "field 'sendButtonView' and method 'sendMessage'");
        // castView only converts the already-found view; with the SDK disabled it returns a
        // placeholder TextView unrelated to view, so sendButtonView and sendButton can then be
        // different objects.
        target.sendButtonView = (TextView) safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(finder, view,
                R.id.send_button, "field 'sendButtonView'", TextView.class);

        sendButton = view;
        // The listener captures this binding and target; if the helper returns null because the
        // SDK is disabled, setOnClickListener(null) leaves the send button without a click
        // handler.
        view.setOnClickListener(safedk_ImgurMessageComposer_ViewBinding$1_init_c9e317f3bfc58280b7ac91f3e160c7a3(this,
                target));

        // The local view is reused for each remaining button, and each is stored in its field
        // before its listener is set, so unbind can reach all four.
        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.gif_btn,
                "method 'onGifButtonClick'");
        gifButton = view;
        view.setOnClickListener(safedk_ImgurMessageComposer_ViewBinding$2_init_ec8aac9a5a93e4d28d55089d09b6f40e(this,
                target));

        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.fav_btn,
                "method 'onFavButtonClick'");
        favButton = view;
        view.setOnClickListener(safedk_ImgurMessageComposer_ViewBinding$3_init_cbf992ae27a856b0351352c9bbe17282(this,
                target));

        view = safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(finder, source, R.id.submissions_btn,
                "method 'onSubmissionsBtnClick'");
        submissionsButton = view;
        view.setOnClickListener(safedk_ImgurMessageComposer_ViewBinding$4_init_a737e14305d3ca386431a8e8365585a2(this,
                target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Checking the local copy first makes a second unbind fail fast instead of dereferencing
        // button fields that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.messageInput = null;
        target.sendButtonView = null;

        // Each listener is removed before its reference is dropped, so the views no longer keep
        // the listeners, and through them the binding and composer, reachable.
        sendButton.setOnClickListener(null);
        sendButton = null;
        gifButton.setOnClickListener(null);
        gifButton = null;
        favButton.setOnClickListener(null);
        favButton = null;
        submissionsButton.setOnClickListener(null);
        submissionsButton = null;

        // Cleared last, so target becomes null only after the full teardown has run.
        this.target = null;
    }

    // The helpers below wrap each ButterKnife call with SafeDK logging and timing,
    // and fall back to placeholder values when the SDK is disabled.
    public static Object safedk_Finder_castView_8cd489b2e57fe8ef1b565e5c283498dc(Finder finder, View view, int id,
            String description, Class type) {
        // The logged text is the JVM descriptor of the wrapped method, the same string used as the
        // timing key below.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // When disabled, no Finder call is made and no timing is recorded; the placeholder is
        // always an empty TextView, whatever type was requested.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        // The same signature string goes to startMeasure and stopMeasure; if castView throws,
        // stopMeasure is not reached.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.castView(view, id, description, type);
        instance.stopMeasure("Lbutterknife/internal/Finder;->castView(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    public static Object safedk_Finder_findRequiredViewAsType_e73f6d79bda83b004370fcc6cf09809d(Finder finder, Object source,
            int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder ignores type and id and is always an empty AppCompatEditText, which
            // fits the only caller, the messageInput lookup.
            return (AppCompatEditText) DexBridge.generateEmptyObject("Landroidx/appcompat/widget/AppCompatEditText;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = finder.findRequiredViewAsType(source, id, description, type);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredViewAsType(Ljava/lang/Object;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    public static View safedk_Finder_findRequiredView_adbecf67fc67f33417bb94762f5ec6e2(Finder finder, Object source, int id,
            String description) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The fallback is a fresh View built on the application context and attached to no
            // layout, so listeners the constructor sets on it never reach the real button.
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        // Returns the required view or lets the Finder's failure propagate; any cast is left to
        // castView or the caller.
        View view = finder.findRequiredView(source, id, description);
        instance.stopMeasure("Lbutterknife/internal/Finder;->findRequiredView(Ljava/lang/Object;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * The four listener helpers differ only in the listener class they construct; each returns
     * null when the SDK is disabled, so the matching button gets no click listener.
     */
    public static ImgurMessageComposer_ViewBinding$1 safedk_ImgurMessageComposer_ViewBinding$1_init_c9e317f3bfc58280b7ac91f3e160c7a3(ImgurMessageComposer_ViewBinding binding,
            ImgurMessageComposer composer) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        // Construction is timed like the Finder calls, bracketed by the shared StartTimeStats
        // instance.
        ImgurMessageComposer_ViewBinding$1 listener = new ImgurMessageComposer_ViewBinding$1(binding, composer);
        instance.stopMeasure("Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$1;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        return listener;
    }

    /**
     * Same pattern for the GIF button's listener, which calls onGifButtonClick.
     */
    public static ImgurMessageComposer_ViewBinding$2 safedk_ImgurMessageComposer_ViewBinding$2_init_ec8aac9a5a93e4d28d55089d09b6f40e(ImgurMessageComposer_ViewBinding binding,
            ImgurMessageComposer composer) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        ImgurMessageComposer_ViewBinding$2 listener = new ImgurMessageComposer_ViewBinding$2(binding, composer);
        instance.stopMeasure("Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$2;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        return listener;
    }

    /**
     * Same pattern for the favourites button's listener, which calls onFavButtonClick.
     */
    public static ImgurMessageComposer_ViewBinding$3 safedk_ImgurMessageComposer_ViewBinding$3_init_cbf992ae27a856b0351352c9bbe17282(ImgurMessageComposer_ViewBinding binding,
            ImgurMessageComposer composer) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        ImgurMessageComposer_ViewBinding$3 listener = new ImgurMessageComposer_ViewBinding$3(binding, composer);
        instance.stopMeasure("Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$3;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        return listener;
    }

    /**
     * Same pattern for the submissions button's listener, which calls onSubmissionsBtnClick.
     */
    public static ImgurMessageComposer_ViewBinding$4 safedk_ImgurMessageComposer_ViewBinding$4_init_a737e14305d3ca386431a8e8365585a2(ImgurMessageComposer_ViewBinding binding,
            ImgurMessageComposer composer) {
        Logger.d("ButterKnife|SafeDK: Call> Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        ImgurMessageComposer_ViewBinding$4 listener = new ImgurMessageComposer_ViewBinding$4(binding, composer);
        instance.stopMeasure("Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding$4;-><init>(Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer_ViewBinding;Lcom/fenbelio/mobile/messaging/view/ImgurMessageComposer;)V");
        return listener;
    }

}
