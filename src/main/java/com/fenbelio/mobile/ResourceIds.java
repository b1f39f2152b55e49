package com.fenbelio.mobile;

/**
 * The app's resource ids under the names that the theme and views use, in the holder form of the
 * SDK parts' ResourceIds classes.
 */
public final class ResourceIds {

    public static final class color {
        public static final int background_gray = R.color.background_gray;

        public static final int imgur_accent = R.color.imgur_accent;

        public static final int imgur_brand_primary = R.color.imgur_brand_primary;

        public static final int imgur_brand_primary_dark = R.color.imgur_brand_primary_dark;

        public static final int imgur_header = R.color.imgur_header;

        public static final int imgur_secondary_text = R.color.imgur_secondary_text;

        public static final int imgur_section_background = R.color.imgur_section_background;

        public static final int imgur_space_gray = R.color.imgur_space_gray;

        public static final int r_error = R.color.r_error;

        private color() {
        }
    }

    private ResourceIds() {
    }

    /** The common/ui custom views' attributes (attrs_commonui.xml). */
    public static final class styleable {
        public static final int[] ImgurButton = R.styleable.ImgurButton;
        public static final int ImgurButton_buttonColor = R.styleable.ImgurButton_buttonColor;
        public static final int ImgurButton_buttonBackgroundDrawable = R.styleable.ImgurButton_buttonBackgroundDrawable;
        public static final int ImgurButton_buttonText = R.styleable.ImgurButton_buttonText;
        public static final int ImgurButton_textSize = R.styleable.ImgurButton_textSize;
        public static final int ImgurButton_textColor = R.styleable.ImgurButton_textColor;
        public static final int ImgurButton_buttonIconDrawableRes = R.styleable.ImgurButton_buttonIconDrawableRes;
        public static final int ImgurButton_buttonIconTintRes = R.styleable.ImgurButton_buttonIconTintRes;
        public static final int ImgurButton_fontType = R.styleable.ImgurButton_fontType;
        public static final int ImgurButton_hasShadow = R.styleable.ImgurButton_hasShadow;
        public static final int ImgurButton_buttonDrawableGravity = R.styleable.ImgurButton_buttonDrawableGravity;
        public static final int ImgurButton_buttonDrawableMarginTop = R.styleable.ImgurButton_buttonDrawableMarginTop;
        public static final int ImgurButton_buttonDrawableMarginBottom = R.styleable.ImgurButton_buttonDrawableMarginBottom;
        public static final int ImgurButton_buttonDrawableMarginLeft = R.styleable.ImgurButton_buttonDrawableMarginLeft;
        public static final int ImgurButton_buttonDrawableMarginRight = R.styleable.ImgurButton_buttonDrawableMarginRight;
        public static final int[] ParticlesAnimationView = R.styleable.ParticlesAnimationView;
        public static final int[] TagOnboardingView = R.styleable.TagOnboardingView;
        public static final int[] ImgurLoadingProgressBar = R.styleable.ImgurLoadingProgressBar;
        public static final int ImgurLoadingProgressBar_color = R.styleable.ImgurLoadingProgressBar_color;
        public static final int[] AspectRatioFrameLayout = R.styleable.AspectRatioFrameLayout;
        public static final int AspectRatioFrameLayout_expectedAspectRatio = R.styleable.AspectRatioFrameLayout_expectedAspectRatio;
        public static final int[] AspectRatioConstraintLayout = R.styleable.AspectRatioConstraintLayout;
        public static final int AspectRatioConstraintLayout_desiredAspectRatio = R.styleable.AspectRatioConstraintLayout_desiredAspectRatio;
        public static final int[] StateImageView = R.styleable.StateImageView;
        public static final int[] RoundedCornersConstraintLayout = R.styleable.RoundedCornersConstraintLayout;
        public static final int[] ProcessingImage = R.styleable.ProcessingImage;
        public static final int[] TriangleView = R.styleable.TriangleView;
        public static final int[] PinViewToEndOfTextView = R.styleable.PinViewToEndOfTextView;
        public static final int[] OverflowToNextLineLayout = R.styleable.OverflowToNextLineLayout;

        private styleable() {
        }
    }
}
