/*
 * Abstract base for grid cells that show a post view model; each subclass implements bind. It
 * builds the thumbnail URL for a post, choosing between an empty-album image, an animated WebP
 * preview and a still image sized for the grid. It also decides from user settings, memory state
 * and network type whether grid items may animate, and it works out the pixel width of one grid
 * column from resources.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.imageloader.ThumbnailSizeChooser;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.gallery.accolades.AccoladeConstraintLayout;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.Memory;
import com.fenbelio.mobile.util.NetworkUtils;

public abstract class BaseGridItemView<T extends PostViewModel> extends AccoladeConstraintLayout {

    public static final String ANIMATED_WEBP_FILE_EXTENSION = "webp";
    public static final String ANIMATED_WEBP_QUERY_PARAM = "?tb";

    public abstract void bind(@NonNull T viewDataModel);

    public BaseGridItemView(@NonNull Context context) {
        super(context);
    }

    public BaseGridItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseGridItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRenderAsSeen(boolean shouldHide) {
        // Intentional no-op; subclasses may override
    }

    protected final String getThumbnailUrlToUse(String identifier, float aspectRatio, boolean usePreviewImage) {
        // A null or empty identifier falls back to the empty-album image, and no link is built.
        if (TextUtils.isEmpty(identifier)) {
            return EndpointConfig.getEmptyAlbumImage().toString();
        }

        if (usePreviewImage) {
            // The preview link is built with the webp extension, and the query parameter is
            // appended after the whole URL.
            return ImgurUrlUtils.createLink(3, identifier, ANIMATED_WEBP_FILE_EXTENSION, false).toString() + ANIMATED_WEBP_QUERY_PARAM;
        } else {
            // Still thumbnails are chosen to fit the column width and aspect ratio, then picked
            // according to the current network class.
            return ThumbnailSizeChooser.dynamicThumbUrl(identifier, getGridImageViewWidth(), aspectRatio, NetworkUtils.getNetworkClass(getContext()));
        }
    }

    protected final boolean isAnimatedGridEnabled() {
        // Both settings default to true when they have never been saved, so by default items
        // autoplay, but only on Wi-Fi.
        boolean autoPlaysGrid = ImgurApplication.component().sharedPrefs().getBoolean(ImgurApplication.component().resources().getString(R.string.settings_autoplay_grid), true);
        if (!autoPlaysGrid) {
            return false;
        }

        boolean autoPlayOnWiFiOnly = ImgurApplication.component().sharedPrefs().getBoolean(ImgurApplication.component().resources().getString(R.string.settings_autoplay_wifi), true);
        // Example: with autoplay on, Wi-Fi only on and normal memory, a cellular connection gives
        // false; turning Wi-Fi only off gives true.
        return !Memory.isLow() && (!autoPlayOnWiFiOnly || NetworkUtils.isNetworkOfType(NetworkUtils.NetworkType.WIFI));
    }

    public static int getGridImageViewWidth() {
        Resources res = ImgurApplication.component().app().getResources();
        int numberOfColumns = res.getInteger(R.integer.commentFolder);
        final int padding = res.getDimensionPixelOffset(R.dimen.padding_base);
        // There is one gap on each outer edge and one between each pair of neighbours, so n
        // columns have n+1 gaps.
        final int numberOfGaps = numberOfColumns + 1;
        final int screenWidth = res.getDisplayMetrics().widthPixels;
        float quotient = screenWidth - (numberOfGaps * padding);
        // Example: a 1080px screen with 2 columns and 16px padding gives 1080 - 3*16 = 1032, and
        // 1032 / 2 = 516.
        return Math.round(quotient / numberOfColumns);
    }

}
