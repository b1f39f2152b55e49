/*
 * Static view helpers for tinting drawables, animating colors, converting coordinates, finding
 * parent views and activities, setting visibility, and deferring work until layout or drawing.
 * Colors are resolved through application resources rather than the view's own context. The
 * deferred-work helpers register one-shot ViewTreeObserver listeners, the two nested classes,
 * which hold the view weakly and remove themselves before calling a ViewRunnable with that view.
 */
package com.fenbelio.mobile.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtils {
    public static final int MAX_DRAWABLE_LEVEL_INT = 10000; // maximum level accepted by Drawable.setLevel
    private static final AtomicInteger NEXT_GENERATED_ID = new AtomicInteger(1);

    /**
     * Returns null when the resource yields no drawable. The level is set to the maximum so that
     * level-dependent drawables, such as clip or level-list ones, show in full; the other overload
     * sets it again after wrapping.
     */
    public static Drawable tintedImage(Resources resources, @DrawableRes int imageResId, @ColorRes int colorRes) {
        Drawable image = ResourcesCompat.getDrawable(resources, imageResId, null);
        if (image == null) {
            return null;
        }
        image.setLevel(MAX_DRAWABLE_LEVEL_INT);
        return tintedImage(image, colorRes);
    }

    /**
     * mutate() gives the wrapped drawable its own state, so the tint does not affect other
     * drawables that share the same constant state. A null image passes through as null.
     */
    public static Drawable tintedImage(Drawable image, @ColorRes int colorRes) {
        if (image != null) {
            Resources appResource = ImgurApplication.getInstance().getResources();
            image = DrawableCompat.wrap(image).mutate();
            DrawableCompat.setTint(image, appResource.getColor(colorRes));
            image.setLevel(MAX_DRAWABLE_LEVEL_INT);
        }
        return image;
    }

    /**
     * ArgbEvaluator blends each ARGB channel separately, and the linear interpolator keeps the
     * color change at an even pace over duration milliseconds. Each frame casts the boxed animated
     * Integer to a color int and sets it as the background.
     */
    public static void animateBackgroundColor(@NonNull final View view, @ColorRes int colorStart, @ColorRes int colorEnd, int duration) {
        Resources appResources = ImgurApplication.getAppContext().getResources();
        int colorFrom = appResources.getColor(colorStart);
        int colorTo = appResources.getColor(colorEnd);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(duration);
        colorAnimation.setInterpolator(new LinearInterpolator());
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.setBackgroundColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
    }

    /**
     * Given a point that is related to and based on (0,0) from the top left of the view, this will return
     * a point related to (0,0) on the top left of the device. Useful for anchoring popups based on events
     * on the views they originate from.
     *
     * @param localPointToConvert the local point from the view's perspective
     * @return view of point based on the device's top-left of the screen
     */
    public static Point convertLocalPointToGlobalPoint(Point localPointToConvert, View referenceView) {
        int[] screenLocation = new int[2];
        referenceView.getLocationOnScreen(screenLocation);
        return new Point(
                screenLocation[0] + localPointToConvert.x,
                screenLocation[1] + localPointToConvert.y);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    private static int generateViewIdCompat() {
        for (;;) {
            final int result = NEXT_GENERATED_ID.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (NEXT_GENERATED_ID.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Given a view, walks up its parents to find the content frame or, failing that, the topmost view group
     *
     * @param viewInLayout a view in the layout search the hierarchy
     * @return decorView or root view if found, otherwise null (which shouldn't really happen)
     */
    public static ViewGroup getDecorViewOrRootLayoutFromChild(@NonNull View viewInLayout) {
        View nextView = viewInLayout;
        final int decorId = android.R.id.content;
        ViewGroup decorViewOrTop = null;
        while (nextView != null) {
            if (nextView instanceof ViewGroup) {
                if (nextView instanceof FrameLayout && nextView.getId() == decorId) {
                    return (ViewGroup) nextView;
                }
                // Overwritten at each ViewGroup level, so after the loop it holds the outermost
                // ViewGroup.
                decorViewOrTop = (ViewGroup) nextView;
            }
            ViewParent parent = nextView.getParent();
            // The chain ends when the parent is not a View, for example the window's root or no
            // parent at all.
            if (parent instanceof View) {
                nextView = (View) nextView.getParent();
            } else {
                nextView = null;
            }
        }
        return decorViewOrTop;
    }

    public static boolean isPortrait() {
        Resources resources = ImgurApplication.getAppContext().getResources();
        return resources.getBoolean(R.bool.is_portrait);
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Runs the callback at once if the view has been laid out; otherwise it waits for the next
     * completed global layout. If the observer is not alive or the runnable is null, nothing runs.
     */
    public static void runIfOrWhenLaidOut(View view, ViewRunnable viewRunnable) {
        if (ViewCompat.isLaidOut(view)) {
            viewRunnable.run(view);
        } else {
            runOnLayout(view, viewRunnable);
        }
    }

    public static void runOnLayout(final View view, final ViewRunnable viewRunnable) {
        ViewTreeObserver viewTree = view.getViewTreeObserver();
        if (viewTree != null && viewTree.isAlive() && viewRunnable != null) {
            viewTree.addOnGlobalLayoutListener(new UtilityGlobalLayoutListener(view, viewRunnable));
        }
    }

    /**
     * outputDrawFrame becomes the listener's return value, so false cancels the frame that is
     * about to be drawn after the callback runs.
     */
    public static void runOnPreDraw(final View view, boolean outputDrawFrame, final ViewRunnable viewRunnable) {
        ViewTreeObserver viewTree = view.getViewTreeObserver();
        if (viewTree != null && viewTree.isAlive() && viewRunnable != null) {
            viewTree.addOnPreDrawListener(new UtilityPreDrawListener(view, outputDrawFrame, viewRunnable));
        }
    }

    /**
     * Recurse backwards through a context until it has found the nearest Imgur activity.
     *
     * @param context a context that might have a nearby {@link ImgurBaseActivity}
     * @return the {@link ImgurBaseActivity} if found, otherwise null;
     */
    public static ImgurBaseActivity scanForImgurActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof ImgurBaseActivity) {
            return ((ImgurBaseActivity) context);
        } else if (context instanceof ContextWrapper) {
            return scanForImgurActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void setTintedImage(ImageView imageView, @DrawableRes int drawable, @ColorRes int colorRes) {
        imageView.setImageDrawable(tintedImage(imageView.getResources(), drawable, colorRes));
    }

    public static void setVisibilitySafely(View viewToDetach, int visibility) {
        if (viewToDetach != null) {
            viewToDetach.setVisibility(visibility);
        }
    }

    public static void setVisibleOrGone(View view, boolean showProgress) {
        if (showProgress) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Tint a toolbar's title, navigation icon and overflow icon
     *
     * @param toolbar to be tinted
     */
    public static void tintToolbarIcons(@NonNull Toolbar toolbar) {
        // Only the navigation and overflow icons go through tintedImage. If either icon is null,
        // that setter receives null.
        toolbar.setTitleTextColor(ImgurApplication.getAppContext().getResources().getColor(2131101006));
        toolbar.setNavigationIcon(ViewUtils.tintedImage(toolbar.getNavigationIcon(), R.color.menu_item_color));
        toolbar.setOverflowIcon(ViewUtils.tintedImage(toolbar.getOverflowIcon(), R.color.menu_item_color));
    }

    /**
     * Given a menu of items, tint appropriate ones according to our theme
     * This would be bad for a drawable with gradients as it only works with a single color
     *
     * @param menu menu which holds icons
     */
    public static void tintToolbarMenuIcons(Menu menu) {
        // A null menu is ignored. Items with no icon are skipped, and each other icon is replaced
        // by its tinted, mutated copy.
        if (menu != null) {
            for (int index = 0; index < menu.size(); index++) {
                MenuItem menuItem = menu.getItem(index);
                Drawable icon = menuItem.getIcon();
                if (icon != null) {
                    menuItem.setIcon(tintedImage(icon, R.color.menu_item_color));
                }
            }
        }
    }

    /**
     * Same steps as tintedImage, but it takes a color int that is already resolved, so no color
     * resource is looked up. It returns null when the drawable resource is not found.
     */
    public static Drawable tintedImageWithColor(Resources resources, @DrawableRes int imageResId, @ColorInt int tintColorInt) {
        Drawable image = ResourcesCompat.getDrawable(resources, imageResId, null);
        if (image == null) {
            return null;
        }
        image.setLevel(MAX_DRAWABLE_LEVEL_INT);
        image = DrawableCompat.wrap(image).mutate();
        DrawableCompat.setTint(image, tintColorInt);
        image.setLevel(MAX_DRAWABLE_LEVEL_INT);
        return image;
    }

    /**
     * Global layout events can fire many times. This listener acts only on the first one after the
     * view reports it has been laid out.
     */
    private static class UtilityGlobalLayoutListener
            implements ViewTreeObserver
            .OnGlobalLayoutListener {
        /**
         * Held weakly so that a pending listener does not keep a detached view alive.
         */
        private WeakReference<View> viewRef;
        private ViewRunnable onLayoutRunnable = null;

        public UtilityGlobalLayoutListener(View view, ViewRunnable viewRunnable) {
            viewRef = new WeakReference<>(view);
            onLayoutRunnable = viewRunnable;

        }

        @Override
        public void onGlobalLayout() {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                ViewTreeObserver viewTree = view.getViewTreeObserver();
                if (viewTree != null && viewTree.isAlive() && ViewCompat.isLaidOut(viewRef.get())) {
                    // Removed before running the callback, so a layout triggered by the callback
                    // cannot run it a second time.
                    viewTree.removeOnGlobalLayoutListener(this);
                    onLayoutRunnable.run(view);
                }
            }
        }
    }

    /**
     * Runs its callback once, on the next pre-draw pass, and then decides whether that frame is
     * drawn.
     */
    private static class UtilityPreDrawListener
            implements ViewTreeObserver
            .OnPreDrawListener {
        private WeakReference<View> viewRef;
        private boolean shouldDrawFrame = true;
        private ViewRunnable onPreDrawRunnable = null;

        public UtilityPreDrawListener(View view, boolean outputDrawFrame, ViewRunnable viewRunnable) {
            viewRef = new WeakReference<>(view);
            shouldDrawFrame = outputDrawFrame;
            onPreDrawRunnable = viewRunnable;

        }

        @Override
        public boolean onPreDraw() {
            if (viewRef != null && viewRef.get() != null) {
                View view = viewRef.get();
                ViewTreeObserver viewTree = view.getViewTreeObserver();
                if (viewTree != null && viewTree.isAlive()) {
                    // Removal is skipped when the observer is no longer alive, but the callback
                    // still runs for the view.
                    viewTree.removeOnPreDrawListener(this);
                }
                onPreDrawRunnable.run(view);
                // Returning false cancels this frame, which lets the callback change the view
                // before anything is drawn.
                return shouldDrawFrame;
            }
            // When the view has been collected, true lets drawing continue unchanged.
            return true;
        }
    }

    /**
     * Callback that receives the same view the deferred work was registered for.
     */
    public interface ViewRunnable {
        void run(View view);
    }

}
