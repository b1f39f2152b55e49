/*
 * Gives a frame layout a rounded-rectangle outline for its shadow. The outline is inset at the top
 * and bottom by a card dimension and is rebuilt after every layout so it follows the view's
 * current size.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class TagPillShadowFrameLayout extends FrameLayout {
    public TagPillShadowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Only this two-argument constructor exists, so the layout is meant to be created from XML
        // inflation or with explicit attributes.
        setOutlineProvider(new TagPillShadowProvider());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // The provider reads the view's width and height, so the outline must be recomputed after
        // each layout to match the new size.
        invalidateOutline();
    }

    private static class TagPillShadowProvider extends ViewOutlineProvider {
        int topAndBottomBorder;

        public TagPillShadowProvider() {
            // The inset is read once, when the provider is built, and is reused for every outline.
            topAndBottomBorder = ImgurApplication.component().resources().getDimensionPixelSize(R.dimen.card_shadow_topbottom_subtraction);
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // For example, a view 40 px tall with an inset of 4 gets an outline from y 4 to y 36,
            // spanning the full width with the card corner radius.
            outline.setRoundRect(0, topAndBottomBorder, view.getWidth(), view.getHeight() - topAndBottomBorder, view.getResources().getDimensionPixelSize(R.dimen.card_root_corner_radius));
        }
    }
}
