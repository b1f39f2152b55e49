/*
 * Builds a clickable button from an inflated layout holding a text view, an icon and a progress
 * bar, configured by XML attributes. The constructor only copies attributes into fields;
 * onFinishInflate binds the child views, applies text, font and icon, chooses between a supplied
 * background drawable and a self-drawn rounded rectangle, and posts a task that installs the
 * disabled and pressed foreground. onLayout sizes the rectangles and shadow gradient that
 * dispatchDraw paints beneath the children, and resets a touch hot spot that onTouchEvent moves to
 * where the last touch ended. setIsWorking swaps the text for the loading indicator and disables
 * the button.
 */
package com.fenbelio.mobile.view;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ThemeUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * A generic button view with an optional icon, an optional drawn shadow and a loading indicator.
 */
public class ImgurButton extends FrameLayout {

    /**
     * Height of the band at the bottom kept for the drawn shadow; the button rectangle stops this
     * far above the bottom edge.
     */
    private static final float SHADOW_MARGIN = UnitUtils.dpToPx(2.5f); // shadow margin
    private static final float CORNER_RADIUS = UnitUtils.dpToPx(2.0f); // radius of the button's corners

    /**
     * Assigned directly by ImgurButton_ViewBinding in the same package when onFinishInflate binds
     * this view, so it is null until then.
     */
    @BindView(R.id.button_text)
    TextView buttonTextView;
    @BindView(R.id.icon)
    ImageView iconImageView;
    @BindView(R.id.loading_indicator)
    ProgressBar loadingIndicator;

    private String text;
    private float textSize;
    private int textColor;
    private int buttonColor;
    private int buttonIconDrawableRes;

    /**
     * When an attribute supplies this drawable it becomes the background and the drawn rectangle
     * and shadow are turned off.
     */
    private Drawable buttonBackgroundDrawable;
    private int buttonIconTintRes; // optional tint for the icon
    private boolean hasShadow;

    private int buttonMarginTop, buttonMarginBottom, buttonMarginLeft, buttonMarginRight;
    private int buttonIconGravity;
    private int fontType;

    /**
     * Created in setUpPaints only when there is no background drawable; shadowPaint also needs
     * hasShadow to be true.
     */
    private Paint buttonPaint;
    private Paint shadowPaint;
    /**
     * Allocated in onFinishInflate and given their bounds in onLayout, so they stay empty until
     * the first changed layout.
     */
    private RectF buttonRect;
    private RectF shadowRect;

    /**
     * Starts at the view centre after layout and is replaced by the position of each ACTION_UP;
     * getHotSpot hands out this same instance.
     */
    private Point touchHotSpot;

    /**
     * True only when the view paints its own rounded rectangle instead of using
     * buttonBackgroundDrawable.
     */
    private boolean drawRect;

    /**
     * Values of the font attribute, mapped to asset font names in onFinishInflate.
     */
    private static final int FONT_REGULAR = 0;
    private static final int FONT_SEMIBOLD = 1;
    private static final int FONT_BOLD = 2;
    private static final int FONT_LIGHT = 3;

    public ImgurButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the child layout into this frame first, so the text, icon and progress views
        // exist when onFinishInflate binds them.
        FrameLayout.inflate(context, R.layout.view_imgur_button, this);

        // Indexes passed to the getters follow the attribute order of R.styleable.ImgurButton.
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImgurButton, 0, 0);
        try {
            buttonColor = ta.getColor(1, context.getResources().getColor(R.color.green_imgur));
            buttonBackgroundDrawable = ta.getDrawable(0);
            text = ta.getString(11);
            // Read as whole pixels and later applied with COMPLEX_UNIT_PX, so the size is not
            // scaled a second time.
            textSize = ta.getDimensionPixelSize(13, getResources().getDimensionPixelSize(R.dimen.login_button_text_size));
            textColor = ta.getColor(12, Color.rgb(255, 255, 255));
            buttonIconDrawableRes = ta.getResourceId(2, 0);
            buttonIconTintRes = ta.getResourceId(8, 0);
            fontType = ta.getInteger(9, FONT_REGULAR);
            // Defaults when an attribute is absent: shadow on, icon centred, all icon margins
            // zero.
            hasShadow = ta.getBoolean(10, true);
            buttonIconGravity = ta.getInt(3, Gravity.CENTER);

            buttonMarginTop = ta.getDimensionPixelSize(7, 0);
            buttonMarginBottom = ta.getDimensionPixelSize(4, 0);
            buttonMarginLeft = ta.getDimensionPixelSize(5, 0);
            buttonMarginRight = ta.getDimensionPixelSize(6, 0);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws; a missing text
            // attribute becomes an empty string.
            ta.recycle();

            if (text == null) {
                text = "";
            }
        }
    }

    /**
     * Sets up the paints for our custom drawn shadow and rounded rectangle.
     * Only do this when we aren't setting a custom background drawable
     */
    private void setUpPaints() {
        // Only the no-background case paints its own shape; with a drawable, drawRect is false and
        // no paints are created.
        if (buttonBackgroundDrawable == null) {
            drawRect = true;

            buttonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            buttonPaint.setAntiAlias(true);
            buttonPaint.setColor(buttonColor);
            buttonPaint.setStyle(Paint.Style.FILL);

            if (hasShadow) {
                shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shadowPaint.setAntiAlias(true);
            }
        } else {
            drawRect = false;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The shadow goes first so the button rectangle covers the top of it, and both go before
        // super so the children draw on top.
        if (drawRect) {
            if (hasShadow) {
                canvas.drawRoundRect(shadowRect, CORNER_RADIUS, CORNER_RADIUS, shadowPaint);
            }
            canvas.drawRoundRect(buttonRect, CORNER_RADIUS, CORNER_RADIUS, buttonPaint);
        }

        super.dispatchDraw(canvas);
    }

    /**
     * Returns the live Point, so later touches change what callers hold; null before
     * onFinishInflate.
     */
    public Point getHotSpot() {
        return touchHotSpot;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to run before any bound field is touched below; the returned Unbinder is not
        // kept.
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);
        setClickable(true);

        buttonTextView.setText(text);
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        buttonTextView.setTextColor(textColor);

        // determine the font name
        String fontName;
        // Any value outside the four constants falls back to the regular font.
        switch (fontType) {
            case FONT_REGULAR:
                fontName = getResources().getString(R.string.font_roboto_regular);
                break;
            case FONT_LIGHT:
                fontName = getResources().getString(R.string.font_roboto_regular);
                break;
            case FONT_BOLD:
                fontName = getResources().getString(R.string.font_roboto_bold);
                break;
            case FONT_SEMIBOLD:
                fontName = getResources().getString(R.string.font_roboto_medium);
                break;
            default:
                fontName = getResources().getString(R.string.font_roboto_regular);
                break;
        }
        // The string resource is used as a path inside the app's assets folder.
        buttonTextView.setTypeface(Typeface.createFromAsset(getResources().getAssets(), fontName));

        // The icon is set up and shown only when an icon resource was given.
        if (buttonIconDrawableRes != 0) {
            if (buttonIconTintRes != 0) { // the view will take care of tinting the drawable
                ViewUtils.setTintedImage(iconImageView, buttonIconDrawableRes, buttonIconTintRes);
            } else { // just set the drawable at the specified resource ID
                iconImageView.setImageResource(buttonIconDrawableRes);
            }

            // The cast relies on the icon's parent being this FrameLayout, which the inflated
            // layout provides; the margins and gravity place the icon inside the button.
            LayoutParams params = (LayoutParams) iconImageView.getLayoutParams();
            params.setMargins(buttonMarginLeft, buttonMarginTop, buttonMarginRight, buttonMarginBottom);
            params.gravity = buttonIconGravity;

            iconImageView.setVisibility(VISIBLE);
        }

        // Must run before the check below, since it decides drawRect.
        setUpPaints();

        if (!drawRect) {
            setBackground(buttonBackgroundDrawable);
        }

        buttonRect = new RectF();
        shadowRect = new RectF();

        touchHotSpot = new Point(0, 0);

        // The selector is installed later from the message queue; the runnable holds only weak
        // references so a pending post does not keep the view alive.
        post(new SetSelectorRunnable(getContext(), this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Rectangles, gradient and hot spot are recomputed only when the bounds changed.
        if (!changed) {
            return;
        }

        touchHotSpot.set(getWidth() / 2, getHeight() / 2);

        if (drawRect) {
            if (hasShadow) { // set button + shadow rect
                // Example: with height 100 and SHADOW_MARGIN 5, the button spans 0 to 95 and the
                // shadow 90 to 100, so only the bottom 5 pixels of gradient show below the button.
                buttonRect.set(0, 0, getWidth(), getHeight() - SHADOW_MARGIN);
                float shadowStart = getHeight() - (SHADOW_MARGIN * 2);
                shadowRect.set(0, shadowStart, getWidth(), getHeight());
                // Vertical fade from black at alpha 191 at the shadow top to alpha 13 at the
                // bottom edge; CLAMP holds the end colours outside that span.
                LinearGradient shadowGradient = new LinearGradient(0, shadowStart, 0, getHeight(), Color.argb(191, 0, 0, 0), Color.argb(13, 0, 0, 0), Shader.TileMode.CLAMP);
                shadowPaint.setShader(shadowGradient);
            } else { // one rect, no shadow
                buttonRect.set(0, 0, getWidth(), getHeight());
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift of the finger is recorded; the event still goes to super, so click
        // handling is unchanged.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            touchHotSpot.set((int) event.getX(), (int) event.getY());
        }

        return super.onTouchEvent(event);
    }

    public void setButtonText(int stringId) {
        buttonTextView.setText(stringId);
    }

    /**
     * Changes only the shown text; the text field read from XML stays as it was.
     */
    public void setButtonText(String text) {
        buttonTextView.setText(text);
    }

    /**
     * Changes the state of this button to be either busy or not busy.
     * If the button is busy, it will show a loading indicator (a progress bar).
     * If the button is not busy, it will show button text as usual.
     *
     * @param isWorking - whether this button should be in a 'busy' state.
     */
    public void setIsWorking(boolean isWorking) {
        // Disabling blocks clicks while busy and turns on the disabled overlay from
        // SetSelectorRunnable; INVISIBLE keeps the text's space so the button does not resize.
        if (isWorking) {
            setEnabled(false);
            loadingIndicator.setVisibility(VISIBLE);
            buttonTextView.setVisibility(INVISIBLE);
        } else {
            setEnabled(true);
            loadingIndicator.setVisibility(INVISIBLE);
            buttonTextView.setVisibility(VISIBLE);
        }
    }

    /**
     * Logs the call, then returns null without binding if DexBridge reports the butterknife SDK as
     * disabled; otherwise runs ButterKnife.bind between StartTimeStats start and stop calls.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View view) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(view);
        stats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Builds the foreground selector once the posted task runs, doing nothing if the context or
     * layout has been collected.
     */
    private static class SetSelectorRunnable implements Runnable {

        WeakReference<Context> contextRef;
        WeakReference<FrameLayout> layoutRef;

        public SetSelectorRunnable(Context context, FrameLayout layout) {
            contextRef = new WeakReference<>(context);
            layoutRef = new WeakReference<>(layout);
        }

        private boolean hasReferences() {
            return contextRef != null && contextRef.get() != null && layoutRef != null && layoutRef.get() != null;
        }

        @Override
        public void run() {
            if (hasReferences()) {
                Resources r = contextRef.get().getResources();
                Drawable selectorIcon = ThemeUtils.getThemeDrawable(contextRef.get(), R.attr.selectableItemBackground);
                // StateListDrawable uses the first state set that matches, so the disabled entry
                // must come before the empty set, which matches every state.
                StateListDrawable drawable = new StateListDrawable();
                // disabled color overlay when disabled
                drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(r.getColor(R.color.button_state_disabled_light)));
                // otherwise use the list item background
                drawable.addState(new int[]{}, selectorIcon);
                // A FrameLayout foreground is drawn over the children, so the overlay also covers
                // the text and icon.
                layoutRef.get().setForeground(drawable);
            }
        }
    }
}
