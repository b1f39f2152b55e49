/*
 * Makes a hashtag range in the text clickable. A click first reports the tag to the optional
 * presenter, then opens a tag-type post grid for that tag. The span covers the stored start and
 * end offsets; it does not search the text for the tag string.
 */
package com.fenbelio.mobile.common.text.annotations;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.TouchableSpan;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.fenbelio.mobile.common.text.models.HashTagAnnotationModel;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.util.ImgurLink;

public class HashTagAnnotation extends TextIndices {
    private String tag;
    private int textColor;
    private boolean isUnderlined;
    private boolean isBold;

    public HashTagAnnotation(HashTagAnnotationModel hashTagAnnotationModel) {
        // Defaults: color value 0, underlined, not bold.
        this(hashTagAnnotationModel, 0, true, false);
    }

    public HashTagAnnotation(HashTagAnnotationModel hashTagAnnotationModel, int textColor,
                             boolean isUnderlined, boolean isBold) {
        this.tag = hashTagAnnotationModel.tag;
        setIndices(hashTagAnnotationModel.indices);
        this.textColor = textColor;
        this.isUnderlined = isUnderlined;
        this.isBold = isBold;
    }

    @Override
    public void applyFormatting(final SpannableStringBuilder spannableStringBuilder, final Context context,
                                final ImgurLink.Presenter presenter) {
        // Ranges that do not fit the current text are skipped silently, with no span added.
        if (canAnnotate(spannableStringBuilder)) {
            Link tagSpannable = new Link(tag);
            tagSpannable.setTextColor(textColor);
            tagSpannable.setUnderlined(isUnderlined);
            tagSpannable.setBold(isBold);

            // Both actions are optional and independent: a null presenter still opens the grid,
            // and a null context still notifies the presenter.
            tagSpannable.setOnClickListener(iv -> {
                if (presenter != null) {
                    presenter.onLinkClicked(ImgurLink.LinkType.Hashtag, tag);
                }
                if (context != null) {
                    PostGridActivity.start(context, tag, BaseGridPresenter.GridType.TAG, BaseGridPresenter.PostType.UNKNOWN);
                }
            });

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge outside the span.
            spannableStringBuilder.setSpan(new TouchableSpan(context, tagSpannable),
                    getStart(), getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
