/*
 * Holds the character range an annotation covers and checks it against the text before a span is
 * applied. Subclasses call setIndices in their constructors and test canAnnotate in
 * applyFormatting before setting a span over getStart() to getEnd().
 */
package com.fenbelio.mobile.common.text.annotations;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.fenbelio.mobile.util.ImgurLink;

import java.util.List;

public abstract class TextIndices {

    private int start;
    private int end;

    public abstract void applyFormatting(final SpannableStringBuilder spannableStringBuilder,
                                         final Context context, final ImgurLink.Presenter presenter);
    /**
     * Example with text of length 10: (8, 12) fails because end > 10, (10, 10) fails because start
     * >= 10, (5, 3) fails because start > end, and (3, 3) passes as an empty range.
     */
    public boolean canAnnotate(SpannableStringBuilder spannableStringBuilder) {
        if (spannableStringBuilder == null ||
                start > end ||
                start >= spannableStringBuilder.length() ||
                end > spannableStringBuilder.length()) {
            return false;
        } else {
            return true;
        }
    }
    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    /**
     * Takes the first two entries as start and end and ignores any extra. Example: [4, 9] gives 4
     * to 9, while [4] or an empty list gives 0 to 0, which canAnnotate accepts on any non-empty
     * text.
     */
    public void setIndices(List<Integer> indices) {
        start = 0;
        end = 0;
        if (indices.size() >= 2) {
            start = indices.get(0);
            end = indices.get(1);
        }
    }
}
