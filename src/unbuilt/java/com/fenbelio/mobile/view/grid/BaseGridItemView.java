/*
 * Base for grid cells bound to a PostViewModel subtype. It gives subclasses three shared helpers.
 * getThumbnailUrlToUse chooses between an animated webp link, a static thumbnail sized to one
 * column, and a fixed empty-album image when the link is empty. isAnimatedGridEnabled combines two
 * preferences with memory and network state. getGridImageViewWidth is static and reads app
 * resources, so it works before any view is laid out.
 */
package com.fenbelio.mobile.view.grid;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.Memory;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.web.EndpointConfig;

/**
 * Base item view for the grid layout. Has some commonly used methods to have
 * consistency among all the various item views (e.g. gallery, albums, etc.).
 *
 */
public abstract class BaseGridItemView<T extends PostViewModel> extends FrameLayout {
    /**
     * Appended after the built link, only for animated thumbnails.
     */
    private static final String ANIMATED_WEBP_QUERY_PARAM = "?tb";
    private static final String ANIMATED_WEBP_FILE_EXTENSION = "webp";

    public BaseGridItemView(Context context) {
        super(context);
    }

    public BaseGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void bind(T postviewModel);

    protected final String getThumbnailUrlToUse(String link, float aspectRatio, boolean isAnimated) {
        if (!TextUtils.isEmpty(link)) {
            if (isAnimated) {
                // Animated posts skip size selection: the link gets the webp extension plus the
                // query suffix.
                return ImgurUrlUtils.createLink(3, link, ANIMATED_WEBP_FILE_EXTENSION, false).toString() + ANIMATED_WEBP_QUERY_PARAM;
            } else {
                // Static thumbnails are sized to the column width and aspect ratio, and the
                // current network class is also passed.
                return ThumbnailSizeChooser.dynamicThumbUrl(link, getGridImageViewWidth(), aspectRatio, NetworkUtils.getNetworkClass(getContext()));
            }
        } else {
            // A null or empty link falls back to the empty-album image.
            return EndpointConfig.getEmptyAlbumImage().toString();
        }
    }

    protected final boolean isAnimatedGridEnabled () {
        // Both preferences default to true when unset. The result is true only when the grid is
        // enabled, memory is not low, and either the Wi-Fi restriction is off or Wi-Fi is the
        // current network.
        if (ImgurApplication.component().sharedPrefs().getBoolean(ImgurApplication.component().resources().getString(R.string.pref_enable_animated_grid_key), true)) {
            boolean restrictToWifi = ImgurApplication.component().sharedPrefs().getBoolean(ImgurApplication.component().resources().getString(R.string.pref_restrict_animated_grid_to_wifi_key), true);
            return (!Memory.isLow() && (!restrictToWifi || NetworkUtils.isNetworkOfType(NetworkUtils.NetworkType.WIFI)));
        }
        return false;
    }


    public static int getGridImageViewWidth() {
        Resources resources = ImgurApplication.component().app().getResources();
        int numColumns = resources.getInteger(R.integer.gallery_grid_num_columns);
        int colSpacing = resources.getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing);
        int widthOfScreen = resources.getDisplayMetrics().widthPixels;
        // There are numColumns+1 gaps, the inner ones plus both outer edges. For example, a 1080
        // px screen with 3 columns and 8 px spacing gives 1080-32=1048, and 1048/3 = 349.33 rounds
        // to 349.
        int widthOfScreenLessSpacing = widthOfScreen - ((numColumns + 1) * colSpacing);

        return Math.round((float) widthOfScreenLessSpacing / numColumns);
    }
}
