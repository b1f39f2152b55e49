/*
 * Content provider that stores rows mapping an app widget id to an image URL in one SQLite table.
 * The logic lives in BaseContentProvider; this class supplies the schema, index, URI patterns,
 * MIME types, projection map and the check for required columns.
 */
package com.fenbelio.mobile.widget.map;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;

import com.fenbelio.mobile.util.provider.BaseContentProvider;
import com.fenbelio.mobile.util.provider.BaseDatabaseHelper;

import java.util.HashMap;

public class WidgetUrlMapProvider extends BaseContentProvider {

	private static final String WIDGET_URL_MAP_TABLE_NAME = "widget_url_map";

	private static final String DATABASE_NAME = "widgeturlmap.db";
	private static final int DATABASE_VERSION = 1;

	private static final int WIDGET_URL_MAP_ITEMS = 1;
	private static final int WIDGET_URL_MAP_ITEM_ID = 2;

	private static class MyDatabaseHelper extends BaseDatabaseHelper {

		public MyDatabaseHelper(Context context) {
			super(context, DATABASE_NAME, DATABASE_VERSION);
		}

		@Override
		protected String getCreateTableSql() {
			// Column names match BaseColumns._ID, WidgetUrlMapColumns.URL and
			// WidgetUrlMapColumns.APPWIDGET_ID, so the projection map and callers can use those
			// constants.
			return "CREATE TABLE " + getTableName() + " (" + " _id INTEGER PRIMARY KEY," + " url TEXT,"
					+ " appwidget_id INTEGER" + ");";
		}

		@Override
		protected String[] getCreateIndexSql() {
			// Indexes appwidget_id, since rows are looked up by widget rather than by URL.
			return new String[] { "CREATE INDEX appwidget_id_index ON " + getTableName() + "(appwidget_id)" };
		}

		@Override
		protected String getTableName() {
			return WIDGET_URL_MAP_TABLE_NAME;
		}
	}

	@Override
	protected Uri getContentUri() {
		return WidgetUrlMapColumns.getContentUri();
	}

	@Override
	protected String getItemListContentType() {
		return "vnd.android.cursor.dir/vnd.imgur.mobile.widgeturlmapping";
	}

	@Override
	protected String getItemSingleContentType() {
		return "vnd.android.cursor.item/vnd.imgur.mobile.widgeturlmapping";
	}

	@Override
	protected int getItemListUriId() {
		return WIDGET_URL_MAP_ITEMS;
	}

	@Override
	protected int getItemSingleUriId() {
		return WIDGET_URL_MAP_ITEM_ID;
	}

	@Override
	protected String getDefaultSortOrder() {
		return null;
	}

	@Override
	protected UriMatcher createUriMatcher() {
		UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(WidgetUrlMapColumns.AUTHORITY, "map", WIDGET_URL_MAP_ITEMS);
		uriMatcher.addURI(WidgetUrlMapColumns.AUTHORITY, "map/#", WIDGET_URL_MAP_ITEM_ID);
		return uriMatcher;
	}

	@Override
	protected HashMap<String, String> createProjectionMap() {
		HashMap<String, String> projectionMap = new HashMap<String, String>();
		// Maps each exposed column name to the table column of the same name.
		projectionMap.put(WidgetUrlMapColumns._ID, WidgetUrlMapColumns._ID);
		projectionMap.put(WidgetUrlMapColumns.URL, WidgetUrlMapColumns.URL);
		projectionMap.put(WidgetUrlMapColumns.APPWIDGET_ID, WidgetUrlMapColumns.APPWIDGET_ID);
		return projectionMap;
	}

	@Override
	protected BaseDatabaseHelper createDatabaseHelper() {
		return new WidgetUrlMapProvider.MyDatabaseHelper(getContext());
	}

	@Override
	protected void setDefaultRequiredColumnValues(ContentValues values, Long now) {
		// Fills in no defaults. Instead it throws IllegalArgumentException when the values lack
		// url or appwidget_id, so no row can be stored without both parts of the mapping.
		if (values.containsKey(WidgetUrlMapColumns.URL) == false) {
			throw new IllegalArgumentException("mapping must contain URL");
		}
		if (values.containsKey(WidgetUrlMapColumns.APPWIDGET_ID) == false) {
			throw new IllegalArgumentException("mapping must contain app widget id");
		}

	}
}
