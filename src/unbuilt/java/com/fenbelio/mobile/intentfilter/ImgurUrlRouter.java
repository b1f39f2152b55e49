package com.fenbelio.mobile.intentfilter;

import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.web.EndpointConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * This class handles routing the URL to the appropriate flow.
 */
public class ImgurUrlRouter {

	/**
	 * This pattern is used to extract the first path segment following imgur.com from a url as an input (no http).
	 * This pattern is useful for cases when query or additional parameters are appended at the end of the URL unlike
	 * the imgur ID
	 */
	public static final Pattern IMGUR_ID_PATTERN = Pattern.compile("imgur\\.com/([A-Za-z0-9]+)");

	/**
	 * First path segments routed as SPECIAL_PATH. The match is exact and case-sensitive.
	 */
	private static final HashSet<String> SPECIAL_INTENT_FILTER_PATHS;

	static {
		SPECIAL_INTENT_FILTER_PATHS = new HashSet<>();
		SPECIAL_INTENT_FILTER_PATHS.add("blog");
		SPECIAL_INTENT_FILTER_PATHS.add("jobs");
		SPECIAL_INTENT_FILTER_PATHS.add("contact");
		SPECIAL_INTENT_FILTER_PATHS.add("memegen");
		SPECIAL_INTENT_FILTER_PATHS.add("about");
		SPECIAL_INTENT_FILTER_PATHS.add("privacy");
	}

	// Example: http://fenbelio.com/gallery/DCjRWAT/comment/245938972
	private static ImgurUrlType getGalleryImgurUrlType(List<String> pathSegments){
		// Requires a non-empty list. Returns null when the first segment is not "gallery" or the
		// id length does not match.
		String path0 = pathSegments.get(0);

		if("gallery".equals(path0)){
			switch(pathSegments.size()){
				case 1: // Example: http://fenbelio.com/gallery
					return ImgurUrlType.GALLERY_FEED;

				case 2:
				case 3:
					// With two or three segments, the id length decides: 7 characters is a single
					// image, 5 is album-or-image, and any other length falls through to null.
					String path1= pathSegments.get(1);
					int length = path1.length();
					if (length == 7) {
						// Example: http://fenbelio.com/gallery/YjZnA17
						return ImgurUrlType.GALLERY_DETAIL_SINGLE_IMAGE;
					} else if (length == 5) {
						// Example: http://fenbelio.com/gallery/YdxKY
						return ImgurUrlType.GALLERY_DETAIL_ALBUM_OR_IMAGE;
					}
					break;
				default:
					if(pathSegments.size() >= 4) {
						String path2 = pathSegments.get(2);
						if ("comment".equals(path2)) {
							// Example has "comment" as third path segment
							return ImgurUrlType.COMMENT_PERMALINK;
						}
					}
					break;
			}
		}
		return null;
	}

	public static Uri getImgurCommentPermalinkWebUri(String galleryId, String commentId) {
		Uri.Builder builder = EndpointConfig.getWebUri().buildUpon();
		return builder.appendPath("gallery")
				.appendPath(galleryId)
				.appendPath("comment")
				.appendPath(commentId)
				.build();
	}

	public static Uri getImgurGalleryDetailApiUri(String galleryId) {
		Uri.Builder builder = EndpointConfig.getWebUri().buildUpon();
		return builder.appendPath("gallery")
				.appendPath(galleryId)
				.build();
	}

	/**
	 * This method will return the ImgurUrlType including special Imgur site URLs if the uri input is an Imgur URL,
	 * otherwise it will return null.
	 *
	 * @return The ImgurUrlType or null
	 */
	public static ImgurUrlType getImgurUrlType(Uri uri) {
		// A null uri or one without path segments maps to GALLERY_FEED.
		List<String> pathSegments = uri != null?uri.getPathSegments():null;

		if (ListUtils.isEmpty(pathSegments)) {
			return ImgurUrlType.GALLERY_FEED;
		}

		// A uri with no host passes here, but the later gifv and single-image checks need an Imgur
		// host, so it can only match by path.
		if ((uri.getHost() != null && !isImgurHost(uri))) {
			return null;
		}

		// We have at least one path segment
		String path0 = pathSegments.get(0);

		// Trimmed only for the @ check; later comparisons use the untrimmed segment.
		String trimmedPath0 = path0.trim();
		if (trimmedPath0.startsWith("@")) {
			// First path segment starting with @ is a user profile
			return ImgurUrlType.USER_PROFILE;
		}

		ImgurUrlType galleryUrlType = getGalleryImgurUrlType(pathSegments);
		if(galleryUrlType != null){
			return galleryUrlType;
		}

		if ("a".equals(path0)) {
			// Example: https://fenbelio.com/a/8QP9I
			return ImgurUrlType.UNLISTED_ALBUM;
		}

		if ("random".equals(path0)) {
			// Example: https://fenbelio.com/random
			return ImgurUrlType.RANDOM;
		}

		if (SPECIAL_INTENT_FILTER_PATHS.contains(path0) ) {
			// Example: https://fenbelio.com/memegen
			return ImgurUrlType.SPECIAL_PATH;
		}

		// Must run before isConvertibleToGifv, which also accepts .gifv.
		if (isGifv(uri)) {
			// Example: https://i.fenbelio.com/Rw2BQGi.gifv will load a gif
			return ImgurUrlType.GIFV;
		}

		if(isConvertibleToGifv(uri)){
			return ImgurUrlType.CONVERTIBLE_TO_GIFV;
		}

		ImgurUrlType singleImage = getSingleImageImgurUrlType(uri);
		if(singleImage != null){
			return singleImage;
		}

		return null;
	}

	public static String getProfileUsername(Uri uri) {
		if (!isImgurHost(uri)) {
			return null;
		}
		List<String> pathSegments = uri.getPathSegments();
		if (pathSegments == null || pathSegments.size() < 2) {
			return null;
		}
		// e.g. https://fenbelio.com/user/{username}/
		if (!"user".equals(pathSegments.get(0))) {
			return null;
		}
		return pathSegments.get(1);
	}

	/**
	 * Returns ImgurUrlType.DIRECT_IMAGE if uri is a direct image link, ImgurUrlType.SINGLE_IMAGE_PAGE
	 * if it is another single image link, otherwise null.
	 */
	private static ImgurUrlType getSingleImageImgurUrlType(Uri uri){
		// Extension checks come first, so a direct image link at any path depth wins over the
		// length rule.
		if(isImgurSingleImage(uri)){
			if(isDirectImageUri(uri)){
				return ImgurUrlType.DIRECT_IMAGE;
			}
			return ImgurUrlType.SINGLE_IMAGE_PAGE;
		}
		return null;
	}

	/**
	 * Checks if the remaining gif formats will convert to gifv by the backend
	 */
	public static boolean isConvertibleToGifv(Uri uri) {
		if (!isImgurHost(uri)) {
			return false;
		}

		List<String> pathSegments = uri.getPathSegments();

		// Only a single path segment qualifies
		if (pathSegments == null || pathSegments.size() != 1) {
			return false;
		}

		// Lowercasing with a fixed locale keeps extension matching case-insensitive and unaffected
		// by the device locale.
		String path0 = pathSegments.get(0).toLowerCase(Locale.ENGLISH);
		return path0.endsWith(".gifv") ||
				path0.endsWith(".gif") ||
				path0.endsWith(".webm") ||
				path0.endsWith(".mp4");
	}

	/**
	 * Does not check the host, so any site's gif, gifv, webm or mp4 link matches.
	 */
	public static boolean isDirectGifUri(Uri uri) {
		if (uri == null) {
			return false;
		}
		String lastPathSegment = uri.getLastPathSegment();
		if (TextUtils.isEmpty(lastPathSegment)) {
			return false;
		}

		lastPathSegment = lastPathSegment.toLowerCase(Locale.ENGLISH);

		return lastPathSegment.endsWith(".gif")
				|| lastPathSegment.endsWith(".gifv")
				|| lastPathSegment.endsWith(".webm")
				|| lastPathSegment.endsWith(".mp4");
	}

	/**
	 * .gif counts here as well as in isDirectGifUri. The host is not checked.
	 */
	public static boolean isDirectImageUri(Uri uri) {
		if (uri == null) {
			return false;
		}
		String lastPathSegment = uri.getLastPathSegment();
		if (TextUtils.isEmpty(lastPathSegment)) {
			return false;
		}

		lastPathSegment = lastPathSegment.toLowerCase(Locale.ENGLISH);

		return lastPathSegment.endsWith(".jpg")
				|| lastPathSegment.endsWith(".jpeg")
				|| lastPathSegment.endsWith(".png")
				|| lastPathSegment.endsWith(".gif");

	}

	// Example: https://i.fenbelio.com/Rw2BQGi.gifv
	public static boolean isGifv(Uri uri) {
		if (!isImgurHost(uri)) {
			return false;
		}
		List<String> pathSegments = uri.getPathSegments();

		// Only a single path segment qualifies
		if (pathSegments != null && pathSegments.size() == 1) {
			String path0 = pathSegments.get(0).toLowerCase(Locale.ENGLISH);
			if (path0.endsWith(".gifv")) {

				return true;
			}
		}
		return false;
	}

	public static boolean isImgurDevHost(Uri uri) {
		if (uri == null) {
			return false;
		}
		String host = uri.getHost();
		return host != null && (host.endsWith(".imgur-dev.com") || host.endsWith(".imgur-stg.com"));
	}

	public static boolean isImgurHost(Uri uri) {
		if (uri == null) {
			return false;
		}
		String host = uri.getHost();
		// The leading dot in the suffix rejects hosts such as "notimgur.com" while accepting
		// subdomains like i.fenbelio.com.
		return host != null && ("fenbelio.com".equals(host) || host.endsWith(".fenbelio.com"));
	}

	// Example: http://fenbelio.com/YdxKY and https://i.fenbelio.com/Gr9aTCQ.jpg
	public static boolean isImgurSingleImage(Uri uri) {
		if (!isImgurHost(uri)) {
			return false;
		}
		if (isDirectImageUri(uri)) {
			return true;
		}
		List<String> pathSegments = uri.getPathSegments();

		// Only a single path segment qualifies
		if (pathSegments == null || pathSegments.size() != 1) {
			return false;
		}

		// A bare single segment of 5 or 7 characters, such as "YdxKY", counts as an image id.
		String path0 = pathSegments.get(0);
		int path0Length = path0.length();
		return path0Length == 5 || path0Length == 7;
	}
}
