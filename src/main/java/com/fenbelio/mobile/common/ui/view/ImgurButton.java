/*
 * Framed button that inflates a label, an optional icon and a progress indicator. It reads styled
 * attributes in the constructor and applies them once inflation finishes. Without a background
 * drawable it paints its own rounded rectangle, optionally over a gradient shadow strip, sized
 * whenever its bounds change. A posted task installs a disabled-colour or ripple foreground. Touch
 * releases move a hot-spot point, and setIsWorking swaps the label for the progress indicator.
 */
package com.fenbelio.mobile.common.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceIds;
import com.fenbelio.mobile.databinding.ViewImgurButtonBinding;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;

import java.lang.ref.WeakReference;

public class ImgurButton extends FrameLayout {

    /**
     * Integer values of the fontType attribute; onFinishInflate maps each one to a typeface and
     * treats any other value as regular.
     */
    private static final int FONT_REGULAR = 0;
    private static final int FONT_SEMIBOLD = 1;
    private static final int FONT_BOLD = 2;
    private static final int FONT_LIGHT = 3;
    private TextView buttonTextView;
    private ImageView iconImageView;
    private ProgressBar loadingIndicator;
    private Paint buttonPaint;
    private Paint shadowPaint;
    private RectF buttonRect;
    private RectF shadowRect;
    private Point touchHotSpot = new Point(0, 0);

    /**
     * The button rectangle stops one margin above the bottom, and the shadow strip covers the last
     * two margins, so half the strip lies under the button and half shows below it.
     */
    private static final float SHADOW_MARGIN = UnitUtils.dpToPx(2.5f);
    private static final float CORNER_RADIUS = UnitUtils.dpToPx(2);

    private int buttonColor;
    private String text;
    private float textSize;
    private int textColor;
    private int buttonIconDrawableRes;
    private int buttonIconTintRes;
    private int fontType;
    private boolean hasShadow;
    /**
     * Null selects the self-drawn rectangle; otherwise this drawable becomes the view background.
     */
    private Drawable buttonBackgroundDrawable;
    /**
     * Stays false until setUpPaints runs, so dispatchDraw paints nothing of its own before that.
     */
    private boolean drawRect;
    private int buttonIconGravity;
    private int buttonMarginTop;
    private int buttonMarginBottom;
    private int buttonMarginLeft;
    private int buttonMarginRight;

    public void setButtonText(int stringResId) {
        buttonTextView.setText(stringResId);
    }

    public void setButtonText(String text) {
        buttonTextView.setText(text);
    }

    /**
     * A button made in code, with the attributes' defaults.
     */
    public ImgurButton(Context context) {
        this(context, null);
    }

    /**
     * Attributes are read here but applied in onFinishInflate.
     */
    public ImgurButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewImgurButtonBinding binding = ViewImgurButtonBinding.inflate(LayoutInflater.from(context), this);
        buttonTextView = binding.buttonText;
        iconImageView = binding.icon;
        loadingIndicator = binding.loadingIndicator;
        // With null attributes, as from the one-argument constructor, every value below falls back
        // to its default.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.ImgurButton, 0, 0);

        try {
            buttonColor = a.getColor(ResourceIds.styleable.ImgurButton_buttonColor, context.getResources().getColor(R.color.secondary_color_default));
            buttonBackgroundDrawable = a.getDrawable(ResourceIds.styleable.ImgurButton_buttonBackgroundDrawable);
            text = a.getString(ResourceIds.styleable.ImgurButton_buttonText);
            // Read in pixels and later applied with COMPLEX_UNIT_PX, so it is not scaled a second
            // time.
            textSize = a.getDimensionPixelSize(ResourceIds.styleable.ImgurButton_textSize, getResources().getDimensionPixelSize(R.dimen.header_text_size));
            textColor = a.getColor(ResourceIds.styleable.ImgurButton_textColor, Color.rgb(255, 255, 255));
            buttonIconDrawableRes = a.getResourceId(ResourceIds.styleable.ImgurButton_buttonIconDrawableRes, 0);
            buttonIconTintRes = a.getResourceId(ResourceIds.styleable.ImgurButton_buttonIconTintRes, 0);
            fontType = a.getInteger(ResourceIds.styleable.ImgurButton_fontType, FONT_REGULAR);
            hasShadow = a.getBoolean(ResourceIds.styleable.ImgurButton_hasShadow, true);
            buttonIconGravity = a.getInt(ResourceIds.styleable.ImgurButton_buttonDrawableGravity, Gravity.CENTER);
            buttonMarginTop = a.getDimensionPixelSize(ResourceIds.styleable.ImgurButton_buttonDrawableMarginTop, 0);
            buttonMarginBottom = a.getDimensionPixelSize(ResourceIds.styleable.ImgurButton_buttonDrawableMarginBottom, 0);
            buttonMarginLeft = a.getDimensionPixelSize(ResourceIds.styleable.ImgurButton_buttonDrawableMarginLeft, 0);
            buttonMarginRight = a.getDimensionPixelSize(ResourceIds.styleable.ImgurButton_buttonDrawableMarginRight, 0);
        } finally {
            // Recycling in finally frees the array even when a read throws. A missing text
            // attribute becomes an empty string, so the label never receives null.
            a.recycle();
            if (text == null) {
                text = "";
            }
        }

    }

    /**
     * Decides drawRect and builds paints only for the self-drawn case. The shadow paint exists
     * only with hasShadow and gets its gradient shader in onLayout.
     */
    private void setUpPaints() {
        drawRect = buttonBackgroundDrawable == null;

        if (drawRect) {
            buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            buttonPaint.setAntiAlias(true);
            buttonPaint.setColor(buttonColor);
            buttonPaint.setStyle(Paint.Style.FILL);

            if (hasShadow) {
                shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shadowPaint.setAntiAlias(true);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Painting before super.dispatchDraw keeps the rectangle under the label, icon and
        // indicator. The shadow goes first, so the button covers its upper half.
        if (drawRect) {
            if (hasShadow) {
                canvas.drawRoundRect(shadowRect, CORNER_RADIUS, CORNER_RADIUS, shadowPaint);
            }
            canvas.drawRoundRect(buttonRect, CORNER_RADIUS, CORNER_RADIUS, buttonPaint);
        }

        super.dispatchDraw(canvas);
    }

    /**
     * Before the first layout this is (0, 0). After a layout change it is the center; after a touch
     * it is the last release point.
     */
    public Point getHotSpot() {
        // Hands out the live point, not a copy, so callers see later updates until onFinishInflate
        // replaces it with a new instance.
        return touchHotSpot;
    }

    @Override
    protected void onFinishInflate() {
        // Called by the framework after inflation from layout XML. Only here do the attribute
        // values gathered in the constructor reach the child views and paints.
        super.onFinishInflate();
        // Make the button clickable.
        setClickable(true);
        // Set text content.
        buttonTextView.setText(text);
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        buttonTextView.setTextColor(textColor);

        Typeface typeface;
        switch (fontType) {
            case FONT_SEMIBOLD:
                typeface = ResourcesCompat.getFont(getContext(), 2131296264);
                break;
            case FONT_BOLD:
                typeface = ResourcesCompat.getFont(getContext(), 2131296260);
                break;
            case FONT_LIGHT:
                typeface = ResourcesCompat.getFont(getContext(), R.font.regular);
                break;
            case FONT_REGULAR:
            default:
                typeface = ResourcesCompat.getFont(getContext(), R.font.regular);
        }
        buttonTextView.setTypeface(typeface);

        // The cast needs the icon's parent to be this FrameLayout. Margins and gravity are changed
        // on the existing params before the first layout, and the icon is made visible only when a
        // drawable resource was given.
        if (buttonIconDrawableRes != 0) {
            if (buttonIconTintRes != 0) {
                ViewUtils.setTintedImage(iconImageView, buttonIconDrawableRes, buttonIconTintRes);
            } else {
                iconImageView.setImageResource(buttonIconDrawableRes);
            }
            LayoutParams params = (LayoutParams) iconImageView.getLayoutParams();
            params.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, buttonMarginBottom);
            params.gravity = buttonIconGravity;
            iconImageView.setVisibility(View.VISIBLE);
        }
        setUpPaints();
        if (!drawRect) {
            setBackground(buttonBackgroundDrawable);
        }
        // Allocated before any layout pass so that onLayout can fill them and dispatchDraw can
        // read them.
        buttonRect = new RectF();
        shadowRect = new RectF();
        touchHotSpot = new Point(0, 0);
        // Posting defers the foreground to a later UI-thread message. The task holds only weak
        // references, so a queued task does not keep the view or its context alive.
        post(new SetSelectorRunnable(getContext(), this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rectangles and the centre hot spot are recomputed only when bounds change, which also
        // discards the last touch point. At 300x120 with a 5 px margin, the button spans 0 to 115
        // and the shadow 110 to 120, fading from alpha 191 to 13.
        if (changed) {
            touchHotSpot.set(getWidth() / 2, getHeight() / 2);
            if (drawRect) {
                if (hasShadow) {
                    buttonRect.set(0, 0, getWidth(), getHeight() - SHADOW_MARGIN);
                    float shadowStartY = getHeight() - 2 * SHADOW_MARGIN;
                    shadowRect.set(0, shadowStartY, getWidth(), getHeight());
                    Shader gradient = new LinearGradient(0, shadowStartY, 0, getHeight(),
                            Color.argb(191, 0, 0, 0), Color.argb(13, 0, 0, 0), Shader.TileMode.CLAMP);
                    shadowPaint.setShader(gradient);
                } else {
                    buttonRect.set(0, 0, getWidth(), getHeight());
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the release is recorded, in view-local coordinates truncated to int, before normal
        // click handling runs.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            touchHotSpot.set((int) ev.getX(), (int) ev.getY());
        }
        return super.onTouchEvent(ev);
    }


    /**
     * Sets the view into "working" mode
     *
     * @param working - if the button should display a progressbar or hide it
     */
    public void setIsWorking(boolean working) {
        // Disabling also switches the posted foreground selector to its disabled colour. INVISIBLE
        // rather than GONE keeps the label's space, so the button keeps its size.
        if (working) {
            setEnabled(false);
            loadingIndicator.setVisibility(View.VISIBLE);
            buttonTextView.setVisibility(View.INVISIBLE);
        } else {
            setEnabled(true);
            loadingIndicator.setVisibility(View.INVISIBLE);
            buttonTextView.setVisibility(View.VISIBLE);
        }
    }

    private static class SetSelectorRunnable implements Runnable {
        WeakReference<Context> contextRef;
        WeakReference<FrameLayout> layoutRef;

        public SetSelectorRunnable(Context context, FrameLayout view) {
            contextRef = new WeakReference<>(context);
            layoutRef = new WeakReference<>(view);
        }

        private boolean hasReferences() {
            return (contextRef != null && contextRef.get() != null) && (layoutRef != null && layoutRef.get() != null);
        }

        @Override
        public void run() {
            if (hasReferences()) {
                Resources res = contextRef.get().getResources();
                Drawable background = ThemeUtils.getThemeDrawable(contextRef.get(), R.attr.defaultRippleColor);
                StateListDrawable selector = new StateListDrawable();
                // A state list uses the first entry that matches, so the disabled colour is listed
                // before the empty state set, which matches every other state.
                selector.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(res.getColor(R.color.secondary_color_disabled)));
                selector.addState(new int[]{}, background);
                layoutRef.get().setForeground(selector);
            }
        }
    }
}
