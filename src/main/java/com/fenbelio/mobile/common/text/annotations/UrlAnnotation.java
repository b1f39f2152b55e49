/*
 * Makes a URL range in the text clickable by building an ImgurLink for the URL and wrapping its
 * Link in a span over the stored offsets. The context, the optional presenter and the analytics
 * listener given at construction are all passed to ImgurLink, which handles the click.
 */
package com.fenbelio.mobile.common.text.annotations;

import com.klinker.android.link_builder.TouchableSpan;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.text.models.UrlAnnotationModel;
import com.fenbelio.mobile.util.ImgurLink;

public class UrlAnnotation extends TextIndices {

    private String url;
    private int textColor;
    private boolean isUnderlined;
    private boolean isBold;
    /**
     * Wraps the analytics listener once at construction; applyFormatting reads the listener back
     * out of it on every call.
     */
    private ImgurLink.ImgurUrlClickListenerHolder imgurUrlClickListenerHolder;

    /**
     * Defaults: the shared comment link color, underlined, not bold.
     */
    public UrlAnnotation(UrlAnnotationModel urlAnnotationModel, ImgurLink.ImgurUrlClickListener analyticsOnClickListener) {
        this(urlAnnotationModel, ResourceConstants.getCommentLinkColor(), true, false, analyticsOnClickListener);
    }

    public UrlAnnotation(UrlAnnotationModel urlAnnotationModel, int textColor,
                         boolean isUnderlined, boolean isBold, ImgurLink.ImgurUrlClickListener analyticsOnClickListener) {
        this.url = urlAnnotationModel.url;
        setIndices(urlAnnotationModel.indices);
        this.textColor = textColor;
        this.isUnderlined = isUnderlined;
        this.isBold = isBold;
        this.imgurUrlClickListenerHolder = new ImgurLink.ImgurUrlClickListenerHolder(analyticsOnClickListener);
    }

    @Override
    public void applyFormatting(final SpannableStringBuilder spannableStringBuilder,
                                final Context context, final ImgurLink.Presenter presenter) {
        // Nothing is created when the range does not fit, so no ImgurLink is built for skipped
        // entries.
        if (canAnnotate(spannableStringBuilder)) {
            ImgurLink imgurLink = new ImgurLink(url, context,
                    presenter, imgurUrlClickListenerHolder.imgurUrlClickListener);
            imgurLink.setTextColor(textColor);
            imgurLink.setUnderlined(isUnderlined);
            imgurLink.setBold(isBold);

            spannableStringBuilder.setSpan(
                    new TouchableSpan(context, imgurLink.getLink()),
                            getStart(), getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
