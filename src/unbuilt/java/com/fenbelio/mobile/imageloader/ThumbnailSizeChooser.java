/*
 * Builds a CDN URL for a dynamically sized thumbnail. The width is capped by the loader's maximum
 * bitmap size, the shape comes from the aspect ratio, the fidelity from the network type, and a
 * WebP or JPEG extension from a feature flag.
 */
package com.fenbelio.mobile.imageloader;

import android.net.Uri;

import com.fenbelio.mobile.thumbnail.ThumbnailSize;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.NetworkUtils;
import com.fenbelio.mobile.web.EndpointConfig;

public class ThumbnailSizeChooser
{
	// File extensions
	public static final String EXT_JPG = ".jpg";
	public static final String EXT_WEBP = ".webp";

	// Server-side image scaling options
	public static final String SIZE_THUMB = "thumb";
	public static final String SIZE_TALL = "tall";
	public static final String SIZE_SQUARE = "square";

	public static final String FIDELITY_ORIGINAL = "original";
	public static final String FIDELITY_HIGH = "high";
	public static final String FIDELITY_LOW = "low";

	public static final String PARAM_MAXWIDTH = "maxwidth";
	public static final String PARAM_SHAPE = "shape";
	public static final String PARAM_FIDELITY = "fidelity";

	public static String dynamicThumbUrl(String guid, int desiredWidth, float aspectRatio, String networkCode)
	{
		String shape = SIZE_THUMB;
		// Caps the width and then the implied height; e.g. with a max of 4096, desiredWidth 5000
		// and aspectRatio 3 give width 4096, then 12288 exceeds 4096 so width becomes 1365.
		int width = Math.min(desiredWidth, GlideImageLoader.getMaxBitmapSize());
		if (Math.round(width * aspectRatio) > GlideImageLoader.getMaxBitmapSize())
		{
			// If the width times the aspect ratio exceeds the maximum bitmap size,
			// use the maximum bitmap size divided by the aspect ratio as the maximum width.
			width = Math.min(width, (int) (GlideImageLoader.getMaxBitmapSize() / aspectRatio));
		}

		String ext = FeatureUtils.useWebp() ? EXT_WEBP : EXT_JPG;
		if (aspectRatio > 2.0f)
		{
			shape = SIZE_TALL;
		}
		// Stays high for any network type other than 2G, 3G or 4G.
		String networkType = "high";
		switch (NetworkUtils.NetworkType.getNetworkTypeFromName(networkCode))
		{
			case TWO_G:
			case THREE_G:
			case FOUR_G:
				networkType = FIDELITY_LOW;
				break;
		}
		// path replaces the CDN URI's path with the guid, the dynamic suffix and the extension.
		Uri.Builder builder = EndpointConfig.getCdnUri().buildUpon();
		return builder.path(guid + ThumbnailSize.DYNAMIC.getSuffix() + ext)
				.appendQueryParameter(PARAM_MAXWIDTH, String.valueOf(width))
				.appendQueryParameter(PARAM_SHAPE, shape)
				.appendQueryParameter(PARAM_FIDELITY, networkType).build().toString();
	}
}
