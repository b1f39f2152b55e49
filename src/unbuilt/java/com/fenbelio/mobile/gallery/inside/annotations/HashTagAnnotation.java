/*
 * Turns a hashtag annotation model into a tappable span over its character range in a
 * SpannableStringBuilder. The constructor copies the tag and indices from the model, with indices
 * stored through the TextIndices base. When canAnnotate allows it, applyFormatting builds a Link
 * styled with the stored color, underline and bold settings. Tapping that link notifies the
 * optional presenter and then opens the post grid for the tag.
 */
package com.fenbelio.mobile.gallery.inside.annotations;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.model.HashTagAnnotationModel;
import com.fenbelio.mobile.tags.PostGridActivity;
import com.fenbelio.mobile.util.ImgurLink;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.TouchableSpan;

public class HashTagAnnotation extends TextIndices {
    private int textColor;
    private boolean isUnderlined;
    private boolean isBold;
    private String tag;

    public HashTagAnnotation(HashTagAnnotationModel model) {
        // Defaults to text color 0, underlined and not bold.
        this(model, 0, true, false);
    }

    public HashTagAnnotation(HashTagAnnotationModel model, int textColor, boolean isUnderlined, boolean isBold) {
        this.tag = model.tag;
        setIndices(model.indices);
        this.textColor = textColor;
        this.isUnderlined = isUnderlined;
        this.isBold = isBold;
    }

    @Override
    public void applyFormatting(SpannableStringBuilder sb, final Context context, final ImgurLink.Presenter presenter) {
        if (canAnnotate(sb)) {
            Link link = new Link(tag);
            link.setTextColor(textColor);
            link.setUnderlined(isUnderlined);
            link.setBold(isBold);
            link.setOnClickListener(new Link.OnClickListener() {
                @Override
                public void onClick(String clickedText) {
                    // Presenter and context are checked separately, so the click can still be
                    // reported with no context, or navigation can still happen with no presenter.
                    if (presenter != null) {
                        presenter.onLinkClicked(ImgurLink.LinkType.Hashtag);
                    }
                    if (context != null) {
                        PostGridActivity.start(context, tag, BaseGridPresenter.GridType.TAG,
                                BaseGridPresenter.PostType.UNKNOWN);
                    }
                }
            });

            // Exclusive on both ends so text inserted at either edge of the range is not added to
            // the link.
            sb.setSpan(new TouchableSpan(context, link), getStart(), getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
