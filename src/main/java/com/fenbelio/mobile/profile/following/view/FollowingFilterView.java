/*
 * Inflates a radio-group layout into this frame and turns each checked change into one of two
 * filter types for a single optional listener. The listener is held only while the view stays
 * attached: it is dropped on detach, so a caller that attaches the view again must set the
 * listener again. If no listener is set, checked changes are ignored.
 */
package com.fenbelio.mobile.profile.following.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;

public class FollowingFilterView extends FrameLayout {

    public enum FollowingFilterType {
        TAGS, USERS
    }

    private OnSelectionChangedListener selectionChangedListener;

    public FollowingFilterView(@NonNull Context context) {
        this(context, null);
    }

    public FollowingFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        inflate(context, R.layout.view_toggle_following_filter, this);

        RadioGroup radioGroup = findViewById(R.id.radiogroup_filter_type);
        radioGroup.setOnCheckedChangeListener(
                (group, checkedId) -> {

                    if (selectionChangedListener != null) {
                        // Maps radio_tags to TAGS and radio_users to USERS. Any other id, such as
                        // the -1 a cleared RadioGroup reports, also maps to TAGS.
                        selectionChangedListener.onSelectionChanged(checkedId == R.id.radio_tags ? FollowingFilterType.TAGS :
                                checkedId == R.id.radio_users ? FollowingFilterType.USERS : FollowingFilterType.TAGS);
                    }

                }
        );

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener here releases its reference once the view leaves the window.
        selectionChangedListener = null;
    }

    public void setOnSelectionChangedListener(@Nullable OnSelectionChangedListener onSelectionChangedListener) {
        this.selectionChangedListener = onSelectionChangedListener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(FollowingFilterType type);
    }
}
