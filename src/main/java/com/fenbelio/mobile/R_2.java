package com.fenbelio.mobile;

/**
 * A second holder of the app's resource ids, under the names that some views read them by.
 */
public final class R_2 {

    private R_2() {
    }

    public static final class styleable {
        public static final int[] RippleFrameLayout = R.styleable.RippleFrameLayout;
        public static final int[] RippleRevealLinearLayout = R.styleable.RippleRevealLinearLayout;
        public static final int[] TagPillLayout = R.styleable.TagPillLayout;
        public static final int[] TiledVectorImageView = R.styleable.TiledVectorImageView;
        public static final int[] TopOrBottomRoundedFrameLayout = R.styleable.TopOrBottomRoundedFrameLayout;
        public static final int[] TouchForwardingView = R.styleable.TouchForwardingView;

        private styleable() {
        }
    }
}
