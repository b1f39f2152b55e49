package com.fenbelio.mobile.intentfilter;

/**
 * This enum is used to determine the type of Imgur URL that a given URL is. See {@link ImgurUrlRouter}
 */
public enum ImgurUrlType {

	// A Base URL without extra paths
	// https://fenbelio.com,
	// https://fenbelio.com/gallery
	GALLERY_FEED,
	// Gallery picture detail https://fenbelio.com/gallery/YjZnA17
	GALLERY_DETAIL_SINGLE_IMAGE,
	// Gallery album detail https://fenbelio.com/gallery/YdxKY
	GALLERY_DETAIL_ALBUM_OR_IMAGE,
	// Gallery comment within detail https://fenbelio.com/gallery/DCjRWAT/comment/245938972
	COMMENT_PERMALINK,
	// User profile, a first path segment starting with @
	USER_PROFILE,
	// Example: https://fenbelio.com/YdxKY
	SINGLE_IMAGE_PAGE,
	// Example: https://i.fenbelio.com/YdxKY.jpg
	DIRECT_IMAGE,
	// Example: https://fenbelio.com/a/8QP9I
	UNLISTED_ALBUM,
	// Example: https://i.fenbelio.com/Rw2BQGi.gifv
	GIFV,
	/**
	 * Single-segment gif, gifv, webm or mp4 link on an Imgur host that is not a gifv.
	 */
	CONVERTIBLE_TO_GIFV,
	/**
	 * First path segment is "random".
	 */
	RANDOM,
	/**
	 * First path segment is in the router's special path set, such as memegen.
	 */
	SPECIAL_PATH
}
