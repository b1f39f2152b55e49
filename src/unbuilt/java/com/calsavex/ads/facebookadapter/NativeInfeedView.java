/*
 * Builds a fixed in-feed native ad layout in code and binds one loaded NativeAd to it. The
 * constructor fills a RelativeLayout with a media area on top, an icon below it at the start edge,
 * title and body text beside the icon, and a call-to-action button and social-context line along
 * the bottom. It then fills the text from the ad and registers the view with the SDK, with only
 * the media view and the button listed as clickable. Sizes are written as small unit values and
 * converted to pixels by dp.
 */
package com.calsavex.ads.facebookadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class NativeInfeedView extends NativeAdLayout {
    /**
     * Each child view is assigned in the constructor before the root layout is attached, so all of
     * these fields are non-null once construction returns.
     */
    public MediaView adMedia;
    public MediaView adIconView;
    public TextView adTitle;
    public TextView adBody;
    public Button callToActionButton;
    public TextView adSocialContext;

    public NativeInfeedView(final Context context, final NativeAd nativeAd) {
        super(context);

        RelativeLayout adRootLayout = new RelativeLayout(context);
        adRootLayout.setBackgroundColor(NativeAdViewAttributes.BODY_COLOR);

        this.adMedia = new MediaView(context);
        // Each child gets a generated id before any rule refers to it, because the RelativeLayout
        // rules below read getId() at the moment they are added; the icon's BELOW rule, for
        // example, needs the media id set here.
        adMedia.setId(View.generateViewId());
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dp(158));
        mediaParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Media spans the full width less 10 on each side and is 158 high, pinned to the top edge.
        mediaParams.setMargins(dp(10), 0, dp(10), 0);
        adRootLayout.addView(adMedia, mediaParams);


        this.adIconView = new MediaView(context);
        adIconView.setId(View.generateViewId());
        RelativeLayout.LayoutParams mediaIconParams = new RelativeLayout.LayoutParams(dp(40), dp(40));
        mediaIconParams.setMargins(dp(5), dp(10), 0, 0);
        mediaIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // The icon sits under the media at the start edge, 40 by 40, with a 10 gap above and 5 at
        // the start.
        mediaIconParams.addRule(RelativeLayout.BELOW, this.adMedia.getId());
        adRootLayout.addView(adIconView, mediaIconParams);

        this.adTitle = new TextView(context);
        adTitle.setId(View.generateViewId());
        adTitle.setTextColor(Color.BLACK);
        adTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        adTitle.setMaxLines(1);
        adTitle.setEllipsize(TextUtils.TruncateAt.END);
        adTitle.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams adTitleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adTitleParams.setMargins(dp(10), 0, dp(8), 0);
        // The title is bounded by the icon and the end edge and top-aligned with the icon;
        // one-line ellipsizing cuts long text.
        adTitleParams.addRule(RelativeLayout.RIGHT_OF, this.adIconView.getId());
        adTitleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        adTitleParams.addRule(RelativeLayout.ALIGN_TOP, this.adIconView.getId());
        adRootLayout.addView(adTitle, adTitleParams);

        this.adBody = new TextView(context);
        adBody.setId(View.generateViewId());
        adBody.setTextColor(Color.DKGRAY);
        adBody.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        adBody.setMaxLines(1);
        adBody.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams adBodyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adBodyParams.addRule(RelativeLayout.BELOW, this.adTitle.getId());
        adBodyParams.addRule(RelativeLayout.RIGHT_OF, this.adIconView.getId());
        adBodyParams.setMargins(dp(10), dp(2), dp(10), 0);
        adRootLayout.addView(adBody, adBodyParams);


        this.callToActionButton = new Button(context);
        callToActionButton.setId(View.generateViewId());
        // Placeholder text only; it is replaced by the ad's call-to-action text at the end of the
        // constructor.
        callToActionButton.setText("Learn More");
        callToActionButton.setTextColor(Color.WHITE);
        callToActionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        callToActionButton.setPadding(dp(3), 0, dp(3), 0);
        callToActionButton.setMaxLines(1);
        callToActionButton.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable ctaButtonShape = new GradientDrawable();
        ctaButtonShape.setColor(NativeAdViewAttributes.BUTTON_COLOR);
        ctaButtonShape.setCornerRadius(dp(2));
        callToActionButton.setBackground(ctaButtonShape);
        // The button is fixed at 110 by 30 in the bottom end corner, with a 5 margin and a corner
        // radius of 2 on its background shape.
        RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(dp(110), dp(30));
        ctaParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ctaParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        ctaParams.setMargins(0, 0, dp(5), dp(5));
        adRootLayout.addView(callToActionButton, ctaParams);


        this.adSocialContext = new TextView(context);
        adSocialContext.setId(View.generateViewId());
        adSocialContext.setTextColor(Color.DKGRAY);
        adSocialContext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        adSocialContext.setMaxLines(1);
        adSocialContext.setEllipsize(TextUtils.TruncateAt.END);
        adSocialContext.setTypeface(Typeface.DEFAULT_BOLD);
        RelativeLayout.LayoutParams adSocialContextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adSocialContextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adSocialContextParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // LEFT_OF the button keeps the social-context text from running under the button; anything
        // longer is ellipsized to one line.
        adSocialContextParams.addRule(RelativeLayout.LEFT_OF, this.callToActionButton.getId());
        adSocialContextParams.setMargins(dp(10), 0, dp(8), dp(10));
        adRootLayout.addView(adSocialContext, adSocialContextParams);

        FrameLayout.LayoutParams adRootLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The root fills this NativeAdLayout, and the ad's text is bound only after all child
        // views are in place.
        addView(adRootLayout,adRootLayoutParams);

        // The title shows the advertiser name rather than a headline.
        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        adSocialContext.setText(nativeAd.getAdSocialContext());
        callToActionButton.setText(nativeAd.getAdCallToAction());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adMedia);
        clickableViews.add(callToActionButton);
        // Registers this layout together with the media and icon views; the title, body and social
        // text are left out of the clickable list.
        nativeAd.registerViewForInteraction(this,
                adMedia,
                adIconView,
                clickableViews);
    }

    /**
     * Multiplies by the display density and truncates toward zero; for example, 158 at density 2.0
     * gives 316 pixels, and 15 at density 1.5 gives 22.
     */
    private int dp(int px){
        float density = getResources().getDisplayMetrics().density;
        return (int) (px * density);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is first handed to DetectTouchUtils.viewOnTouch with this view, then
        // dispatched normally, so the returned value is the default dispatch result.
        DetectTouchUtils.viewOnTouch("io.display.sdk", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean appHasIcon = true;
        if (appHasIcon) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(0, 0);
        }
    }
}
