/*
 * Turns a username mention in comment text into a clickable, styled span over a fixed character
 * range. The constructor copies the username and range out of the model and fixes the styling.
 * Later, applyFormatting builds a Link through the static wrappers, attaches a click handler, and
 * sets it on the given builder as a LinkSpan. Each wrapper logs its call, asks DexBridge whether
 * the link-builder library is enabled, and times the real call with StartTimeStats before
 * returning its result.
 */
package com.fenbelio.mobile.gallery.inside.annotations;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.model.MentionAnnotationModel;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.ImgurLink;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkSpan;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MentionAnnotation extends TextIndices {
    /**
     * Stored once at construction; applyFormatting uses it both as the link text and as the
     * profile to open on click.
     */
    private String username;
    private int textColor;
    private boolean isUnderlined;
    private boolean isBold;

    /**
     * Defaults to the comment link color from ResourceConstants, underlined and not bold.
     */
    public MentionAnnotation(MentionAnnotationModel model) {
        this(model, ResourceConstants.getCommentLinkColor(), true, false);
    }

    public MentionAnnotation(MentionAnnotationModel model, int textColor, boolean isUnderlined, boolean isBold) {
        username = model.username;
        // Takes the first two entries as start and end; a list shorter than two leaves both at 0.
        setIndices(model.indices);
        this.textColor = textColor;
        this.isUnderlined = isUnderlined;
        this.isBold = isBold;
    }

    @Override
    public void applyFormatting(SpannableStringBuilder spannable, final Context context, final ImgurLink.Presenter presenter) {
        // Skips the span entirely when the range does not fit the text or the username is null or
        // empty, so such a mention stays plain text.
        if (canAnnotate(spannable) && !TextUtils.isEmpty(username)) {
            Link link = safedk_a_init_54cf2846bf9679e8686490386e8f6a1e(username);
            safedk_a_setTextColor_5410f7a467a8ce4483e0e94941139309(link, textColor);
            safedk_a_setUnderlined_f7021995bdc21113a46d8bd2e12124f0(link, isUnderlined);
            safedk_a_setBold_26aa124cf9a08b2439e195875e17c95b(link, isBold);
            // The listener captures the context and presenter passed to this call, so each
            // formatting pass binds the click to that caller.
            safedk_a_setOnClickListener_00d6a8ce943d058a77a5d12b31f5dda4(link, new Link.OnClickListener() {
                @Override
                public void onClick(String clickedText) {
                    // Presenter and context are checked separately: a null presenter still lets
                    // the profile open, and a null context still reports the click.
                    if (presenter != null) {
                        presenter.onLinkClicked(ImgurLink.LinkType.Username);
                    }

                    if (context != null) {
                        ProfileActivity.startProfile(context, username);
                    }
                }
            });
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
            // link.
            spannable.setSpan(safedk_j_init_874893f234205ff6028b392e9bcbda6c(context, link), getStart(), getEnd(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // SafeDK-instrumented calls: each returns null without calling the library when the SDK is disabled.

    public static Link safedk_a_init_54cf2846bf9679e8686490386e8f6a1e(String text) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/klinker/android/link_builder/a;-><init>(Ljava/lang/String;)V");
        // When DexBridge reports the library disabled, null is returned and no Link is built, and
        // the caller receives that null in place of the link.
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        // Measurement starts just before and stops just after the single library call, so only
        // that call is timed.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/klinker/android/link_builder/a;-><init>(Ljava/lang/String;)V");
        Link link = new Link(text);
        instance.stopMeasure("Lcom/klinker/android/link_builder/a;-><init>(Ljava/lang/String;)V");
        return link;
    }

    /**
     * Same pattern as the constructor wrapper: log, check that the library is enabled, time the
     * call, then return the setter's result, or null when disabled.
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

    /**
     * Hands the click listener built in applyFormatting to the link; null is returned without
     * setting it when the library is disabled.
     */
    public static Link safedk_a_setOnClickListener_00d6a8ce943d058a77a5d12b31f5dda4(Link link, Link.OnClickListener listener) {
        Logger.d("TextViewLinkBuilder|SafeDK: Call> Lcom/klinker/android/link_builder/a;->setOnClickListener(Lcom/klinker/android/link_builder/a$a;)Lcom/klinker/android/link_builder/a;");
        if (!DexBridge.isSDKEnabled("com.klinker.android.link_builder")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.klinker.android.link_builder",
                "Lcom/klinker/android/link_builder/a;->setOnClickListener(Lcom/klinker/android/link_builder/a$a;)Lcom/klinker/android/link_builder/a;");
        Link result = link.setOnClickListener(listener);
        instance.stopMeasure("Lcom/klinker/android/link_builder/a;->setOnClickListener(Lcom/klinker/android/link_builder/a$a;)Lcom/klinker/android/link_builder/a;");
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
     * Builds the span that applyFormatting sets on the text from the context and styled link;
     * returns null instead when the library is disabled.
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
