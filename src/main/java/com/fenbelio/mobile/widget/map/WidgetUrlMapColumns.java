package com.fenbelio.mobile.widget.map;

import android.net.Uri;
import android.provider.BaseColumns;

// A class that contains constant columns for provider database holding all the maps widget ID -> image URL.
// It also just has a static method of getting content database uri.
public class WidgetUrlMapColumns implements BaseColumns {

	/**
	 * Must match the provider authority declared for WidgetUrlMapProvider and used by its
	 * UriMatcher.
	 */
	static final String AUTHORITY = "com.fenbelio.mobile.widget.map.widgeturlmapprovider";

	static final public String URL = "url";
	static final public String APPWIDGET_ID = "appwidget_id";

	public static Uri getContentUri() {
		return Uri.parse("content://" + AUTHORITY + "/map");
	}
}
