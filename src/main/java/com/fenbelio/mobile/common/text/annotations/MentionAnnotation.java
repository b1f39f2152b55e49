/*
 * Makes a mention range in the text clickable. A click reports the username to the optional
 * presenter, then opens that user's profile. Unlike hashtags, an empty or null username adds no
 * span at all, even when the range fits.
 */
package com.fenbelio.mobile.common.text.annotations;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.TouchableSpan;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.text.models.MentionAnnotationModel;
import com.fenbelio.mobile.profile.ProfileActivity;
import com.fenbelio.mobile.util.ImgurLink;

public class MentionAnnotation extends TextIndices {
    private String username;
    private int textColor;
    private boolean isUnderlined;
    private boolean isBold;

    public MentionAnnotation(MentionAnnotationModel mentionAnnotationModel) {
        // Defaults: the shared comment link color, underlined, not bold.
        this(mentionAnnotationModel, ResourceConstants.getCommentLinkColor(), true, false);
    }

    public MentionAnnotation(MentionAnnotationModel mentionAnnotationModel, int textColor,
                             boolean isUnderlined, boolean isBold) {
        this.username = mentionAnnotationModel.username;
        setIndices(mentionAnnotationModel.indices);
        this.textColor = textColor;
        this.isUnderlined = isUnderlined;
        this.isBold = isBold;
    }

    @Override
    public void applyFormatting(final SpannableStringBuilder spannableStringBuilder,
                                final Context context, final ImgurLink.Presenter presenter) {

        if (canAnnotate(spannableStringBuilder) && !TextUtils.isEmpty(username)) {
            Link mentionSpannable = new Link(username);
            mentionSpannable.setTextColor(textColor);
            mentionSpannable.setUnderlined(isUnderlined);
            mentionSpannable.setBold(isBold);

            // The callback's own username argument is not used; both actions read this
            // annotation's stored username through getUsername.
            mentionSpannable.setOnClickListener(new Link.OnClickListener() {
                @Override
                public void onClick(String username) {
                    if (presenter != null) {
                        presenter.onLinkClicked(ImgurLink.LinkType.Username,
                            MentionAnnotation.this.getUsername());
                    }
                    if (context != null) {
                        ProfileActivity.startProfile(context, getUsername());
                    }
                }
            });

            // The span is placed by the stored offsets, not by where the username appears in the
            // text.
            spannableStringBuilder.setSpan(new TouchableSpan(context, mentionSpannable),
                    getStart(), getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }



    private String getUsername() {
        return username;
    }
}
