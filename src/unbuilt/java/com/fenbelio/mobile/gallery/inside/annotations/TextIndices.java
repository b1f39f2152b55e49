/*
 * Holds the start and end character offsets an annotation covers, and checks them against the text
 * before subclasses apply formatting.
 */
package com.fenbelio.mobile.gallery.inside.annotations;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.fenbelio.mobile.util.ImgurLink;

import java.util.List;

/**
 * Used for comment data items that require the start and end index for adding styles or anchors.
 */
public abstract class TextIndices {

    private int start;
    private int end;

    public boolean canAnnotate(SpannableStringBuilder spannable) {
        // For text of length 10, [3,8] passes, while [10,10] and [4,11] fail; null text always
        // fails.
        return spannable != null && start <= end && start < spannable.length() && end <= spannable.length();
    }

    public abstract void applyFormatting(SpannableStringBuilder spannable, Context context, ImgurLink.Presenter presenter);

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public void setIndices(List<Integer> indices) {
        start = 0;
        end = 0;
        // Entries after the second are ignored.
        if (indices.size() >= 2) {
            start = indices.get(0);
            end = indices.get(1);
        }
    }
}
