/*
 * Shows a swipeable full-screen pager of images in immersive mode, built from the launching
 * intent's list of URIs or, if that is absent, its list of image items. Each page change writes
 * the position into a result intent that already carries the gallery pager position passed in. On
 * a fresh start, onCreate also works out a start and end top for an entry transition, which a
 * LightboxTransitionHost caller reads through the getters; takeTransitionPending hands out the
 * pending flag once. The item count and entry mode survive recreation, and finish picks its exit
 * animation from the entry mode.
 */
package com.fenbelio.mobile.web;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.lightbox.LightboxPagerAdapter;
import com.fenbelio.mobile.lightbox.LightboxTransitionHost;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * Fullscreen activity that can be used to show imgur images at full screen. 
 */
public class LightboxViewPagerActivity extends ImgurBaseActivity implements LightboxTransitionHost {
    /** Browser URI's to be rendered in the lightbox. */
    public static final String EXTRA_URIS = "com.fenbelio.mobile.EXTRA_URIS";
    /** ImageItems to be rendered in the lightbox. */
    public static final String EXTRA_IMAGE_ITEMS = "com.fenbelio.mobile.EXTRA_IMAGE_ITEMS";
    /** Index of the ImageItem to start the lightbox at (works for URI's and ImageItems). */
    public static final String EXTRA_INITIAL_INDEX = "com.fenbelio.mobile.EXTRA_INITIAL_INDEX";
    /** Whether the lightbox should keep its files; passed to the pager adapter. */
    public static final String EXTRA_KEEP_FILES = "com.fenbelio.mobile.EXTRA_KEEP_FILES";
    /** The current ViewPager position of this activity. */
    public static final String EXTRA_VIEW_PAGER_POSITION = "com.fenbelio.mobile.EXTRA_VIEW_PAGER_POSITION";
    /** Start top of the first image displayed in the album view. */
    public static final String EXTRA_INITIAL_IMAGE_START_TOP = "com.fenbelio.mobile.EXTRA_INITIAL_IMAGE_START_TOP";
    /** Dimensions of the first image displayed in the album view. {@link android.graphics.Point#x} = width, {@link android.graphics.Point#y} = height. */
    public static final String EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT = "com.fenbelio.mobile.EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT";
    /** The view pager position of the album view from which this activity starts. */
    public static final String EXTRA_GALLERY_VIEW_PAGER_POSITION = "com.fenbelio.mobile.EXTRA_GALLERY_VIEW_PAGER_POSITION";
    /** Current lightbox position, passed back through the result intent. */
    public static final String EXTRA_LIGHTBOX_POSITION = "com.fenbelio.mobile.EXTRA_LIGHTBOX_POSITION";
    public static final int REQUEST_CODE_LIGHTBOX = 0x1;

    /**
     * Keys for the values onSaveInstanceState stores and onCreate reads back.
     */
    private static final String KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL = "com.fenbelio.mobile.web.KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL";
    private static final String KEY_ITEM_COUNT = "com.fenbelio.mobile.web.KEY_ITEM_COUNT";

    private ViewPager mPager;
    private boolean mEnteredByTappingImageDetail;
    /**
     * A single intent is reused for the result. Each page change adds the new position to it and
     * passes it to setResult again.
     */
    private final Intent mResultIntent = new Intent();
    private int mItemCount;
    private int mTransitionStartTop;
    private int mTransitionEndTop;
    private int mTransitionViewPagerPosition;
    private boolean mTransitionPending;

    @SuppressWarnings("unchecked")
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lightbox);
        hideSystemUI();

        Intent intent = getIntent();
        // The gallery position is copied in at once. It reaches the caller only once setResult
        // runs, which happens in the page listener.
        mResultIntent.putExtra(EXTRA_GALLERY_VIEW_PAGER_POSITION, intent.getIntExtra(EXTRA_GALLERY_VIEW_PAGER_POSITION, 0));
        boolean keepFile = intent.getBooleanExtra(EXTRA_KEEP_FILES, false);

        if (mPager == null) {
            mPager = (ViewPager) findViewById(R.id.pager);
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(EXTRA_URIS);
            ArrayList items = intent.getParcelableArrayListExtra(EXTRA_IMAGE_ITEMS);
            int selectedIndex = intent.getIntExtra(EXTRA_INITIAL_INDEX, 0);

            // URIs win when both lists are present. The image-item path also marks the entry as
            // coming from tapping an image detail, which later picks the exit animation in finish.
            if (uris != null) {
                mPager.setAdapter(LightboxPagerAdapter.newInstanceWithUris(getSupportFragmentManager(), uris));
                mItemCount = uris.size();
            }
            else {
                mPager.setAdapter(LightboxPagerAdapter.newInstanceWithImageItems(getSupportFragmentManager(), items, keepFile));
                mItemCount = items.size();
                mEnteredByTappingImageDetail = true;
            }
            // false jumps straight to the initial page without scrolling. The listener is attached
            // afterwards, so this jump does not set a result.
            mPager.setCurrentItem(selectedIndex, false);
            mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override public void onPageSelected(int position) {
                    mResultIntent.putExtra(EXTRA_LIGHTBOX_POSITION, position);
                    setResult(RESULT_OK, mResultIntent);
                }
            });
        }
        if (savedInstanceState == null) {
            // Integer.MAX_VALUE stands for "no start top passed".
            int sharedElementTop = intent.getIntExtra(EXTRA_INITIAL_IMAGE_START_TOP, Integer.MAX_VALUE);
            Point sharedElementDimensions = intent.getParcelableExtra(EXTRA_INITIAL_IMAGE_DIMENSIONS_POINT);
            // no initial image transition
            if (sharedElementTop == Integer.MAX_VALUE || sharedElementDimensions == null) {
                return;
            }

            // in pixels
            Point displaySize = DisplayUtils.getImmersiveDisplaySize(this, new Point());
            // The image is scaled to the screen width, with multiplication before division to keep
            // integer precision. For example, a 800x600 image on a 1080-wide screen gives
            // 600*1080/800 = 810.
            int imageScaledHeight = sharedElementDimensions.y * displaySize.x / sharedElementDimensions.x;
            int centeredTop = 0;
            // A scaled image that fits vertically is centred below the status bar: with display
            // height 1920 and status bar 60, (1920-810-60)/2 = 525. A taller image keeps top 0.
            if (imageScaledHeight <= displaySize.y) {
                int imgTop = (displaySize.y - imageScaledHeight - StatusBarUtils.getImmersiveStatusBarHeight(getResources())) / 2;
                centeredTop = imgTop;
            }

            mTransitionStartTop = sharedElementTop;
            mTransitionEndTop = centeredTop;
            mTransitionPending = true;
            // The transition targets the page the pager opened on.
            mTransitionViewPagerPosition = intent.getIntExtra(LightboxViewPagerActivity.EXTRA_INITIAL_INDEX, 0);
        }
        else {
            // Saved values are used only where the intent-driven setup above left a default (a
            // zero count or false). No transition is marked pending after recreation, because the
            // transition fields are set only on a fresh start.
            if (mItemCount == 0) {
                mItemCount = savedInstanceState.getInt(KEY_ITEM_COUNT);
            }
            if (!mEnteredByTappingImageDetail) {
                mEnteredByTappingImageDetail = savedInstanceState.getBoolean(KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unlike the sticky variant, SYSTEM_UI_FLAG_IMMERSIVE is cleared when the user reveals the
        // bars, so they are hidden again each time focus returns.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No animation is used after entering from an image detail. Otherwise the exit fades in
        // the previous screen and plays popexit.
        if (mEnteredByTappingImageDetail) {
            overridePendingTransition(0, 0);
        }
        else {
            overridePendingTransition(android.R.anim.fade_in, R.anim.popexit);
        }
    }

    private void hideSystemUI() {
        // These immersive flags exist only from KitKat on. On older releases the bars are left as
        // they are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().
                    setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_ITEM_COUNT, mItemCount);
        outState.putBoolean(KEY_ENTERED_BY_TAPPING_IMAGE_DETAIL, mEnteredByTappingImageDetail);
    }

    @Override
    public int getTransitionStartTop() {
        return mTransitionStartTop;
    }

    @Override
    public int getTransitionEndTop() {
        return mTransitionEndTop;
    }

    @Override
    public int getTransitionViewPagerPosition() {
        return mTransitionViewPagerPosition;
    }

    // This getter should be invoked only once, as it has side effect of setting mTransitionPending to false.
    @Override
    public boolean takeTransitionPending() {
        // The first call after a fresh start returns true if a transition was set up, and every
        // later call returns false.
        boolean transitionPending = mTransitionPending;
        mTransitionPending = false;
        return transitionPending;
    }

    int getViewPagerCount() {
        return mItemCount;
    }

    ViewPager getViewPager() {
        return mPager;
    }
}
