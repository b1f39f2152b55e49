/*
 * Turns a URL in comment text into a styled, clickable span over a fixed character range. The
 * constructor copies the URL and range from the model, fixes the styling, and wraps the click
 * listener in a holder. Later, applyFormatting builds an ImgurLink from the URL, context,
 * presenter and listener, styles it through the static wrappers, and sets it on the builder as a
 * LinkSpan. Each wrapper logs its call, asks DexBridge whether the link-builder library is
 * enabled, and times the real call with StartTimeStats.
 */
package com.fenbelio.mobile.gallery.inside.annotations;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.model.UrlAnnotationModel;
import com.fenbelio.mobile.util.ImgurLink;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkSpan;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class UrlAnnotation extends TextIndices {
    /**
     * Used as given; unlike the mention annotation, applyFormatting does not check it for
     * emptiness before building the link.
     */
    private String url;
    private int textColor;
    private boolean isUnderlined;
    private boolean isBold;
    /**
     * Created once per annotation, so every formatting pass hands the same listener to the new
     * ImgurLink.
     */
    private ImgurLink.ImgurUrlClickListenerHolder imgurUrlClickListenerHolder;

    public UrlAnnotation(UrlAnnotationModel model, ImgurLink.ImgurUrlClickListener imgurUrlClickListener) {
        // Defaults match the mention annotation: comment link color, underlined, not bold.
        this(model, ResourceConstants.getCommentLinkColor(), true, false, imgurUrlClickListener);
    }

    public UrlAnnotation(UrlAnnotationModel model, int textColor, boolean isUnderlined, boolean isBold,
                         ImgurLink.ImgurUrlClickListener imgurUrlClickListener) {
        url = model.url;
        // Fewer than two indices leave the range at 0 to 0.
        setIndices(model.indices);
        this.textColor = textColor;
        this.isUnderlined = isUnderlined;
        this.isBold = isBold;
        imgurUrlClickListenerHolder = new ImgurLink.ImgurUrlClickListenerHolder(imgurUrlClickListener);
    }

    @Override
    public void applyFormatting(SpannableStringBuilder spannable, final Context context, final ImgurLink.Presenter presenter) {
        // Only the range check guards this block; when it fails, the text is left unchanged.
        if (canAnnotate(spannable)) {
            // No click listener is set here; any click handling depends on what ImgurLink does
            // with the context, presenter and listener passed in.
            ImgurLink link = safedk_ImgurLink_init_55aa49737221476e88dabfd6e1d0356b(url, context, presenter,
                    imgurUrlClickListenerHolder.imgurUrlClickListener);
            // ImgurLink is passed to wrappers typed for Link, so it is a Link subtype and takes
            // the same styling calls.
            safedk_a_setTextColor_5410f7a467a8ce4483e0e94941139309(link, textColor);
            safedk_a_setUnderlined_f7021995bdc21113a46d8bd2e12124f0(link, isUnderlined);
            safedk_a_setBold_26aa124cf9a08b2439e195875e17c95b(link, isBold);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
            // span.
            spannable.setSpan(safedk_j_init_874893f234205ff6028b392e9bcbda6c(context, link), getStart(), getEnd(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // SafeDK-instrumented calls: each returns null without calling the library when the SDK is disabled.

    public static ImgurLink safedk_ImgurLink_init_55aa49737221476e88dabfd6e1d0356b(String url, Context context,
            ImgurLink.Presenter presenter, ImgurLink.ImgurUrlClickListener listener) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/fenbelio/mobile/util/ImgurLink;-><init>(Ljava/lang/String;Landroid/content/Context;Lcom/fenbelio/mobile/util/ImgurLink$Presenter;Lcom/fenbelio/mobile/util/ImgurLink$ImgurUrlClickListener;)V");
        // The enabled check uses the link-builder library's name, so turning that library off also
        // skips this constructor and returns null.
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        // Timing brackets only the constructor call.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/fenbelio/mobile/util/ImgurLink;-><init>(Ljava/lang/String;Landroid/content/Context;Lcom/fenbelio/mobile/util/ImgurLink$Presenter;Lcom/fenbelio/mobile/util/ImgurLink$ImgurUrlClickListener;)V");
        ImgurLink link = new ImgurLink(url, context, presenter, listener);
        instance.stopMeasure("Lcom/fenbelio/mobile/util/ImgurLink;-><init>(Ljava/lang/String;Landroid/content/Context;Lcom/fenbelio/mobile/util/ImgurLink$Presenter;Lcom/fenbelio/mobile/util/ImgurLink$ImgurUrlClickListener;)V");
        return link;
    }

    /**
     * Logs, checks, times and returns as the constructor wrapper does, giving the setter's result,
     * or null when the library is disabled.
     */
    public static Link safedk_a_setBold_26aa124cf9a08b2439e195875e17c95b(Link link, boolean bold) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/klinker/android/link_builder/a;->setBold(Z)Lcom/klinker/android/link_builder/a;");
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/klinker/android/link_builder/a;->setBold(Z)Lcom/klinker/android/link_builder/a;");
        Link result = link.setBold(bold);
        instance.stopMeasure("Lcom/klinker/android/link_builder/a;->setBold(Z)Lcom/klinker/android/link_builder/a;");
        return result;
    }

    public static Link safedk_a_setTextColor_5410f7a467a8ce4483e0e94941139309(Link link, int color) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/klinker/android/link_builder/a;->setTextColor(I)Lcom/klinker/android/link_builder/a;");
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/klinker/android/link_builder/a;->setTextColor(I)Lcom/klinker/android/link_builder/a;");
        Link result = link.setTextColor(color);
        instance.stopMeasure("Lcom/klinker/android/link_builder/a;->setTextColor(I)Lcom/klinker/android/link_builder/a;");
        return result;
    }

    public static Link safedk_a_setUnderlined_f7021995bdc21113a46d8bd2e12124f0(Link link, boolean underlined) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/klinker/android/link_builder/a;->setUnderlined(Z)Lcom/klinker/android/link_builder/a;");
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/klinker/android/link_builder/a;->setUnderlined(Z)Lcom/klinker/android/link_builder/a;");
        Link result = link.setUnderlined(underlined);
        instance.stopMeasure("Lcom/klinker/android/link_builder/a;->setUnderlined(Z)Lcom/klinker/android/link_builder/a;");
        return result;
    }

    /**
     * Wraps the styled link and the context into the span that applyFormatting sets; returns null
     * when the library is disabled.
     */
    public static LinkSpan safedk_j_init_874893f234205ff6028b392e9bcbda6c(Context context, Link link) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/klinker/android/link_builder/j;-><init>(Landroid/content/Context;Lcom/klinker/android/link_builder/a;)V");
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/klinker/android/link_builder/j;-><init>(Landroid/content/Context;Lcom/klinker/android/link_builder/a;)V");
        LinkSpan linkSpan = new LinkSpan(context, link);
        instance.stopMeasure("Lcom/klinker/android/link_builder/j;-><init>(Landroid/content/Context;Lcom/klinker/android/link_builder/a;)V");
        return linkSpan;
    }
}
