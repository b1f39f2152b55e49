package com.fenbelio.mobile.creation.preview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;

/**
 * The public/private picker that opens over a screen (written from its callers: the favorite
 * folder editor shows it at an anchor point, updates it with the current privacy, closes it on
 * back, and hears the choice through VisibilityClickListener). Its card of two options is placed
 * with its top-right corner at the anchor; a tap outside the card closes it.
 */
public class PostVisibilityPickerView extends FrameLayout {

    public interface VisibilityClickListener {
        void onPostVisibilitySelected(boolean privacySelected);
    }

    private final LinearLayout card;
    private final TextView publicOption;
    private final TextView privateOption;
    private VisibilityClickListener visibilityClickListener;

    public PostVisibilityPickerView(@NonNull Context context) {
        this(context, null);
    }

    public PostVisibilityPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(getResources().getColor(R.color.ui_gray, context.getTheme()));
        publicOption = option(context, R.string.Public_Title, false);
        privateOption = option(context, R.string.Private_Title, true);
        card.addView(publicOption);
        card.addView(privateOption);
        addView(card, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        setOnClickListener(v -> closePickerIfOpen());
        setVisibility(GONE);
    }

    private TextView option(Context context, int textRes, boolean isPrivate) {
        TextView option = new TextView(context);
        option.setText(textRes);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setOnClickListener(v -> {
            updatePickerUI(isPrivate);
            if (visibilityClickListener != null) {
                visibilityClickListener.onPostVisibilitySelected(isPrivate);
            }
        });
        return option;
    }

    public void setVisibilityClickListener(@Nullable VisibilityClickListener listener) {
        this.visibilityClickListener = listener;
    }

    /** Marks the current choice: the selected option in the accent colour, the other in white. */
    public void updatePickerUI(boolean isPrivate) {
        int selected = getResources().getColor(R.color.imgurBlue, getContext().getTheme());
        int unselected = 0xFFFFFFFF;
        privateOption.setTextColor(isPrivate ? selected : unselected);
        publicOption.setTextColor(isPrivate ? unselected : selected);
    }

    /**
     * Opens the picker with its card's top-right corner at anchorPoint (in this view's parent's
     * coordinates). floodFillStart is where the reveal starts; the card simply appears here.
     */
    public void showAt(Point anchorPoint, Point floodFillStart) {
        setVisibility(VISIBLE);
        card.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        card.setTranslationX(Math.max(0, anchorPoint.x - card.getMeasuredWidth()));
        card.setTranslationY(anchorPoint.y);
    }

    /** Closes the picker; true when it was open. */
    public boolean closePickerIfOpen() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }
}
