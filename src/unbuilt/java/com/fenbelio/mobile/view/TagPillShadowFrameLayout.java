/*
 * Gives a FrameLayout a rounded-rectangle outline for its elevation shadow, inset by a fixed
 * amount at the top and bottom. The constructor installs the provider, and each layout pass
 * invalidates the outline so it is recomputed from the new width and height.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class TagPillShadowFrameLayout extends FrameLayout{

    public TagPillShadowFrameLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        setOutlineProvider(new TagPillShadowProvider());

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The provider reads the view size only when asked, so without this the shadow would keep
        // the size from before a resize.
        invalidateOutline();
    }

    private static class TagPillShadowProvider extends ViewOutlineProvider {
        int topAndBottomBorder;

        public TagPillShadowProvider(){
            // The inset is read once, when the provider is built. The corner radius in getOutline
            // is read from the view's resources on every call.
            topAndBottomBorder = ImgurApplication.component().resources()
                    .getDimensionPixelSize(R.dimen.creation_tags_button_shape_height_inset);
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // With a 4 px inset on a 100x40 view, the outline spans the full width from y 4 to y
            // 36.
            outline.setRoundRect(0, topAndBottomBorder, view.getWidth(), view.getHeight() - topAndBottomBorder,
                    view.getResources().getDimensionPixelSize(R.dimen.creation_tags_button_corner_radius));
        }
    }
}
