package com.fenbelio.mobile.widget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.packageable.PackageInputStream;
import com.fenbelio.mobile.widget.cache.Cache;
import com.fenbelio.mobile.widget.cache.ExternalCacheStore;
import com.fenbelio.mobile.widget.cache.InternalCacheStore;
import com.fenbelio.mobile.widget.map.WidgetUrlMapColumns;
import com.fenbelio.mobile.widget.model.GalleryItem;
import com.fenbelio.mobile.widget.theme.Theme;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

public class ImgurAppWidgetConfigure extends Activity {
	static final String TAG = ImgurAppWidgetConfigure.class.getSimpleName();
	
	static final int DIALOG_PICK_INTERVAL = 2000;
	static final int DIALOG_SUGGEST_SUBREDDIT = 2001;
	
	/**
	 * PREF_WIDGET_INTERVAL_CHOICES and PREF_WIDGET_INTERVAL_VALUES are parallel arrays, so index i
	 * of one must match index i of the other. The displayed text is what maps back to a value, so
	 * the strings must stay unique.
	 */
	static final String[] PREF_WIDGET_INTERVAL_CHOICES = { "never", "15 minutes", "30 minutes", "1 hour", "12 hours", "24 hours" };
	/**
	 * Values are in milliseconds, for example 15 * 60 * 1000 = 900000. These are int products; the
	 * largest, 24 hours = 86400000, fits in an int.
	 */
	static final long[] PREF_WIDGET_INTERVAL_VALUES = { 0, 15 * 60 * 1000, 30 * 60 * 1000, 60 * 60 * 1000, 12 * 60 * 60 * 1000, 24 * 60 * 60 * 1000 };
		
	public static final String PREF_FILENAMES_KEY = "filenames_";
	public static final String PREFS_NAME = "com.fenbelio.mobile.widget.ImgurAppWidget";
	
	static final String FILENAME_CACHE_PREFIX = "pics_appwidget_cache_";
		
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	// Save the settings to the SharedPreferences object for this widget
	View.OnClickListener mSaveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The earlier subreddit, auto pick unique value and initialized state must be read
			// here, before the save calls below overwrite them, or the change check further down
			// would always see matching values.
			final Context context = ImgurAppWidgetConfigure.this;
			
			// check if this widget has been initialized already
			final boolean wasInitialized = isWidgetInitialized(context, mAppWidgetId);
			
			// check if they changed the subreddit
			final String lastSubreddit = loadSubredditPref(context, mAppWidgetId);
			
			// check if they changed auto pick unique
			final boolean lastAutoPickUnique = loadAutoPickUniquePref(context, mAppWidgetId);
			
			// FIRST get the subreddit
			final TextView subredditTextView = (TextView) findViewById(R.id.pics_appwidget_configure_subreddit);
			// Trimming makes a whitespace-only entry count as empty. It also keeps stray spaces
			// from being treated as a new subreddit against the stored value.
			String subreddit = subredditTextView.getText().toString().trim();
			// sanity check
			if (TextUtils.isEmpty(subreddit)) {
				// An empty field still stores a non-empty value, so the subreddit key is always
				// written and the widget counts as initialized afterwards.
				subreddit = "the Imgur gallery";
			}
			
			// write value to shared prefs right away
			saveSubredditPref(context, mAppWidgetId, subreddit);
			
			// theme next
			final Theme theme = getSelectedTheme();
			saveThemePref(context, mAppWidgetId, theme);
			
			final boolean isFrameless = getSelectedFrameless();
			saveFramelessPref(context, mAppWidgetId, isFrameless);
			
			final boolean isAutoPickUnique = isAutoPickUnique();
			final boolean isWifiOnly = isWifiOnly();
			
			// save this preference
			saveAutoPickUniquePref(context, mAppWidgetId, isAutoPickUnique);
			
			// save global pref
			saveWifiOnlyPref(context, isWifiOnly);
			
			// THEN save the update alarms
			final long interval = getUpdatePeriodMillis();
			
			// write new value to shared prefs
			saveIntervalPref(context, mAppWidgetId, interval);
			
			// This runs on every save. The same per-widget PendingIntent is used each time, so it
			// replaces the earlier alarm instead of adding a second one.
			resetAlarm(context, mAppWidgetId, interval);
			
			// if this is being changed the first time, OR the subreddit was changed, OR
			// auto pick unique was changed, delete cache and start a download
			if (!wasInitialized || !subreddit.equals(lastSubreddit) || isAutoPickUnique != lastAutoPickUnique) {
				// Cached items from the old source are removed before the download starts, so the
				// widget never shows leftovers from the previous subreddit.
				deleteCache(context, mAppWidgetId);
				
				// hit up our service
				WidgetDownloadGalleryListingService.startDownloadThreadsService(context, 0, -1, mAppWidgetId);
			} else {
				// update immediately - switch themes
				final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                // No refetch is needed here. Redrawing from the stored preferences makes theme and
                // frame changes appear at once.
                ImgurAppWidget.updateWidgetFromSharedPreferences(context, mAppWidgetId, appWidgetManager);
			}
			
			// tell WidgetProvider that we've been successful
			Intent resultValue = new Intent();
			// The host only places the widget when RESULT_OK comes back with this widget id. Any
			// other exit leaves the RESULT_CANCELED set in onCreate.
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			setResult(RESULT_OK, resultValue);
			finish();
		}
	};
	
	View.OnClickListener mSuggestSubredditOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showDialog(DIALOG_SUGGEST_SUBREDDIT);
		}
	};
	
	View.OnClickListener mPickIntervalOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showDialog(DIALOG_PICK_INTERVAL);
		}
	};
	
	@Override
	public void onCreate(Bundle icicle) {
		setContentView(R.layout.pics_appwidget_configure);
		
		super.onCreate(icicle);
		
		// Set the result to CANCELED. This will cause the widget host to cancel
		// out of the widget placement if they press the back button.
		setResult(RESULT_CANCELED);
		
		findViewById(R.id.pics_appwidget_configure_subreddit_button).setOnClickListener(mSuggestSubredditOnClickListener);
		findViewById(R.id.pics_appwidget_configure_interval_button).setOnClickListener(mPickIntervalOnClickListener);
		findViewById(R.id.save_button).setOnClickListener(mSaveOnClickListener);
		
		// Find the widget id from the intent. 
		Intent intent = getIntent();
		mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		
		// If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
		
        // A widget being reconfigured shows its own stored values. A new widget starts from the
        // last values used for any widget.
        if (isWidgetInitialized(this, mAppWidgetId)) {
        	loadPreferences();
        } else {
        	// otherwise load global settings
        	loadGlobalLastUsedSettings();
        }
	}
	
	/**
	 * Frameless takes priority: when it is set, the frameless radio is checked whatever theme is
	 * stored. clearCheck runs first so only one radio ends up selected.
	 */
	private void loadPreferences() {
		final boolean isFrameless = loadFramelessPref(this, mAppWidgetId);
        ((RadioGroup) findViewById(R.id.pics_appwidget_theme_radiogroup)).clearCheck();
		if (isFrameless) {
			((RadioButton) findViewById(R.id.pics_appwidget_theme_frameless_dark)).setChecked(true);
		} else {
			final Theme theme = loadThemePref(this, mAppWidgetId);
			if (theme.isDark()) {
				((RadioButton) findViewById(R.id.pics_appwidget_theme_dark)).setChecked(true);
			} else {
				((RadioButton) findViewById(R.id.pics_appwidget_theme_light)).setChecked(true);
			}
		}
		
        final String subreddit = loadSubredditPref(this, mAppWidgetId);
        ((TextView) findViewById(R.id.pics_appwidget_configure_subreddit)).setText(subreddit);

        // get interval
        final long intervalMillis = loadIntervalPref(this, mAppWidgetId);
        // If the stored interval is not in the table, the label is left unchanged, and
        // getUpdatePeriodMillis then falls back to 1 hour on save.
        for (int i = 0; i < PREF_WIDGET_INTERVAL_VALUES.length; i++) {
        	if (PREF_WIDGET_INTERVAL_VALUES[i] == intervalMillis) {
        		((TextView) findViewById(R.id.pics_appwidget_configure_interval)).setText(PREF_WIDGET_INTERVAL_CHOICES[i]);
        		break;
        	}
        }
        
        // get auto pick unique value
        final boolean isAutoPickUnique = loadAutoPickUniquePref(this, mAppWidgetId);
        ((CheckBox) findViewById(R.id.pics_appwidget_auto_pick_unique_checkbox)).setChecked(isAutoPickUnique);
        
        // get wifi only value
        final boolean isWifiOnly = loadWifiOnlyPref(this);
        ((CheckBox) findViewById(R.id.pics_appwidget_global_wifi_only_checkbox)).setChecked(isWifiOnly);
	}
	
	private void loadGlobalLastUsedSettings() {
		final boolean isFrameless = loadLastFramelessPref(this);
        ((RadioGroup) findViewById(R.id.pics_appwidget_theme_radiogroup)).clearCheck();
		if (isFrameless) {
			((RadioButton) findViewById(R.id.pics_appwidget_theme_frameless_dark)).setChecked(true);
		} else {
			final Theme theme = loadLastThemePref(this);
			if (theme.isDark()) {
				((RadioButton) findViewById(R.id.pics_appwidget_theme_dark)).setChecked(true);
			} else {
				((RadioButton) findViewById(R.id.pics_appwidget_theme_light)).setChecked(true);
			}
		}
		
        final String subreddit = loadLastSuggestedSubreddit(this);
        ((TextView) findViewById(R.id.pics_appwidget_configure_subreddit)).setText(subreddit);

        // get interval
        final long intervalMillis = loadLastIntervalPref(this);
        for (int i = 0; i < PREF_WIDGET_INTERVAL_VALUES.length; i++) {
        	if (PREF_WIDGET_INTERVAL_VALUES[i] == intervalMillis) {
        		((TextView) findViewById(R.id.pics_appwidget_configure_interval)).setText(PREF_WIDGET_INTERVAL_CHOICES[i]);
        		break;
        	}
        }
        
        // get auto pick unique value
        final boolean isAutoPickUnique = loadLastAutoPickUniquePref(this);
        ((CheckBox) findViewById(R.id.pics_appwidget_auto_pick_unique_checkbox)).setChecked(isAutoPickUnique);
        
        // get wifi only value
        final boolean isWifiOnly = loadWifiOnlyPref(this);
        ((CheckBox) findViewById(R.id.pics_appwidget_global_wifi_only_checkbox)).setChecked(isWifiOnly);
	}
	
	// BEGIN: user input gathering
	
	private Theme getSelectedTheme() {
		// Anything other than the light radio maps to DARK, including frameless. Frameless is
		// stored separately by getSelectedFrameless.
		return ((RadioButton) findViewById(R.id.pics_appwidget_theme_light)).isChecked() ? Theme.LIGHT : Theme.DARK;
	}
	
	private boolean getSelectedFrameless() {
		return ((RadioButton) findViewById(R.id.pics_appwidget_theme_frameless_dark)).isChecked();
	}
	
	private boolean isWifiOnly() {
		return ((CheckBox) findViewById(R.id.pics_appwidget_global_wifi_only_checkbox)).isChecked();
	}
	
	private boolean isAutoPickUnique() {
		return ((CheckBox) findViewById(R.id.pics_appwidget_auto_pick_unique_checkbox)).isChecked();
	}
	
	private long getUpdatePeriodMillis() {
		final TextView intervalTextView = (TextView) findViewById(R.id.pics_appwidget_configure_interval);
        final String intervalChoice = intervalTextView.getText().toString();
        for (int i = 0; i < PREF_WIDGET_INTERVAL_CHOICES.length; i++) {
        	if (PREF_WIDGET_INTERVAL_CHOICES[i].equals(intervalChoice)) {
        		return PREF_WIDGET_INTERVAL_VALUES[i];
        	}
        }
        // Used when the label matches no choice, for example when a stored interval was not in the
        // table. 60 * 60 * 1000 = 3600000 ms.
        return 60 * 60 * 1000; // 1 hour by default
	}
	
	// END: user input gathering
	
	// BEGIN: custom dialogs
	@Override
	protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        AlertDialog.Builder builder;
        
        switch (id) {
	        case DIALOG_PICK_INTERVAL:
	            builder = new AlertDialog.Builder(this);
	            builder.setTitle(R.string.refresh_interval_title);
	            
	            final TextView intervalTextView = (TextView) findViewById(R.id.pics_appwidget_configure_interval);
	            final String intervalChoice = intervalTextView.getText().toString();
	            // If the label matches no choice, the first entry is preselected.
	            int selectedInterval = 0;
	            for (int i = 0; i < PREF_WIDGET_INTERVAL_CHOICES.length; i++) {
	            	if (PREF_WIDGET_INTERVAL_CHOICES[i].equals(intervalChoice)) {
	            		selectedInterval = i;
	            		break;
	            	}
	            }
	            
	            builder.setSingleChoiceItems(PREF_WIDGET_INTERVAL_CHOICES, selectedInterval, new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int item) {
	                	// Single choice lists do not close themselves on click, so the dialog is
	                	// dismissed by hand. Managed dialogs are created once per id, so the
	                	// preselection above is only computed the first time.
	                	dismissDialog(DIALOG_PICK_INTERVAL);
	                	intervalTextView.setText(PREF_WIDGET_INTERVAL_CHOICES[item]);
	                }
	            });
	            dialog = builder.create();
	            break;
	        case DIALOG_SUGGEST_SUBREDDIT:
	        	builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.suggest_subreddit_title);

                final TextView subredditTextView = (TextView) findViewById(R.id.pics_appwidget_configure_subreddit);
                // A plain item list closes itself on selection, so no dismiss call is needed here.
                builder.setItems(R.array.suggested_subreddits, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        subredditTextView.setText(getResources().getStringArray(R.array.suggested_subreddits)[item]);
                    }
                });
                dialog = builder.create();
	        	break;
	        default:
	            // Only the two ids declared above are handled.
	            throw new IllegalArgumentException("Unexpected dialog id " + id);
        }
        return dialog;
    }
    // END: custom dialogs
	
	// BEGIN: preference loading code
	static void resetAlarm(Context context, int widgetId, long intervalInMillis) {
		// The widget id is part of the action because PendingIntent matching ignores extras. With
		// request code 0 for every widget, a shared action would make all widgets share one alarm.
		final Intent intent = new Intent("PicsAppWidgetNext" + widgetId, null, context, ImgurAppWidget.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        intent.putExtra("EXTRA_FROM_ALARM", true);
    
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent instead
        // of creating a second one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        
        // this interval might have been set to "never"
        if (intervalInMillis == 0) {
        	// An interval of 0 ("never") cancels the alarm. This works because the intent matches
        	// the one scheduled earlier for this widget.
        	alarmManager.cancel(pendingIntent);
        } else {
        	// ELAPSED_REALTIME does not wake the device. The first update comes one interval from
        	// now, not immediately, and inexact repeats may be batched with other alarms.
        	alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + intervalInMillis, intervalInMillis, pendingIntent);
        }
	}
	
	
	/**
	 * Only the subreddit key marks a widget as initialized. saveSubredditPref always writes it,
	 * and deletePrefs removes it.
	 */
	static boolean isWidgetInitialized(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		// check the subreddit for existence, that's it
		return prefs.contains(getPrefWidgetSubredditKey(appWidgetId));
	}
	
	static boolean loadWidgetDeletingPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(getPrefWidgetDeletingKey(appWidgetId), false);
	}
	
	static void saveWidgetDeletingPref(Context context, int appWidgetId, boolean isDeleting) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefWidgetDeletingKey(appWidgetId), isDeleting);
		prefsEditor.apply();
	}
	
	static int loadCacheIndexPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getInt(getPrefCacheIndexKey(appWidgetId), 0);
	}
	
	static void saveCacheIndexPref(Context context, int appWidgetId, int index) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putInt(getPrefCacheIndexKey(appWidgetId), index);
		prefsEditor.apply();
	}
	
	static long loadIntervalPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		// The default equals the "1 hour" entry, so a widget with no stored interval still shows a
		// label.
		return prefs.getLong(getPrefWidgetIntervalKey(appWidgetId), 60 * 60 * 1000); // 1 hr default
	}
	
	static void saveIntervalPref(Context context, int appWidgetId, long interval) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putLong(getPrefWidgetIntervalKey(appWidgetId), interval);
		// The last-used global interval goes into the same editor, so both values are applied
		// together.
		saveLastIntervalPref(prefsEditor, interval); // set global pref interval too
		prefsEditor.apply();
	}
	
	static String loadSubredditPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(getPrefWidgetSubredditKey(appWidgetId), null);
	}
	
	static void saveSubredditPref(Context context, int appWidgetId, String subreddit) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putString(getPrefWidgetSubredditKey(appWidgetId), subreddit);
		// also save global pref subreddit, if it's one of the suggested ones
		saveLastSubredditIfSuggested(context, prefsEditor, subreddit);
		prefsEditor.apply();
	}
	
	static Theme loadThemePref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        // Themes are stored by ordinal. Reordering the Theme constants changes what stored values
        // mean, and an ordinal beyond the enum throws.
        return Theme.values()[prefs.getInt(getPrefWidgetThemeKey(appWidgetId), Theme.DARK.ordinal())];
	}
	
	static void saveThemePref(Context context, int appWidgetId, Theme theme) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putInt(getPrefWidgetThemeKey(appWidgetId), theme.ordinal());
		saveLastThemePref(prefsEditor, theme);
		prefsEditor.apply();
	}
	
	public static boolean loadActionsMenuPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(getPrefWidgetActionsMenuKey(appWidgetId), false);
	}
	
	static void saveActionsMenuPref(Context context, int appWidgetId, boolean actionsMenu) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefWidgetActionsMenuKey(appWidgetId), actionsMenu);
		prefsEditor.apply();
	}
	
	static boolean loadActionsMenuExpandedPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(getPrefWidgetActionsExpandedKey(appWidgetId), false);
	}
	
	static void saveActionsMenuExpandedPref(Context context, int appWidgetId, boolean expanded) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefWidgetActionsExpandedKey(appWidgetId), expanded);
		prefsEditor.apply();
	}
	
	static boolean loadCropPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        // A widget with no stored crop value crops.
        return prefs.getBoolean(getPrefWidgetCropKey(appWidgetId), true); // default to true
	}
	
	static void saveCropPref(Context context, int appWidgetId, boolean crop) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefWidgetCropKey(appWidgetId), crop);
		prefsEditor.apply();
	}
	
	static boolean loadFramelessPref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(getPrefWidgetFramelessKey(appWidgetId), false);
	}
	
	static void saveFramelessPref(Context context, int appWidgetId, boolean frameless) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefWidgetFramelessKey(appWidgetId), frameless);
		saveLastFramelessPref(prefsEditor, frameless);
		prefsEditor.apply();
	}
	
	static boolean loadAutoPickUniquePref(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        // A missing value means auto pick unique is on.
        return prefs.getBoolean(getPrefWidgetAutoPickUniqueKey(appWidgetId), true); // default to true
	}
	
	static void saveAutoPickUniquePref(Context context, int appWidgetId, boolean autoPickUnique) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefWidgetAutoPickUniqueKey(appWidgetId), autoPickUnique);
		// save global pref for auto pick unique
		saveLastAutoPickUniquePref(prefsEditor, autoPickUnique);
		prefsEditor.apply();
	}
	
	/**
	 * Wifi only is a single setting shared by every widget, with no widget id in its key.
	 */
	static boolean loadWifiOnlyPref(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(getPrefGlobalWifiOnlyKey(), false); // default to false
	}
	
	static void saveWifiOnlyPref(Context context, boolean wifiOnly) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(getPrefGlobalWifiOnlyKey(), wifiOnly);
		prefsEditor.apply();
	}
	
	private static String loadLastSuggestedSubreddit(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		// With no suggested subreddit saved yet, the default comes from resources.
		return prefs.getString(getPrefGlobalLastSubredditKey(), context.getString(R.string.frontpage_string));
	}
	
	private static void saveLastSubredditIfSuggested(Context context, SharedPreferences.Editor prefsEditor, String subreddit) {
		final String[] suggestedSubreddits = context.getResources().getStringArray(R.array.suggested_subreddits);
		// look for the newly used subreddit in this list
		subreddit = subreddit.trim();
		for (String s : suggestedSubreddits) {
			if (s.equalsIgnoreCase(subreddit)) {
				prefsEditor.putString(getPrefGlobalLastSubredditKey(), subreddit);
				break;
			}
		}
	}
	
	private static boolean loadLastFramelessPref(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(getPrefGlobalLastFramelessKey(), false);
	}
	
	private static void saveLastFramelessPref(SharedPreferences.Editor prefsEditor, boolean frameless) {
		prefsEditor.putBoolean(getPrefGlobalLastFramelessKey(), frameless);
	}
	
	private static Theme loadLastThemePref(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        return Theme.values()[prefs.getInt(getPrefGlobalLastThemeKey(), Theme.DARK.ordinal())];
	}
	
	private static void saveLastThemePref(SharedPreferences.Editor prefsEditor, Theme theme) {
		prefsEditor.putInt(getPrefGlobalLastThemeKey(), theme.ordinal());
	}
	
	private static long loadLastIntervalPref(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getLong(getPrefGlobalLastIntervalKey(), 60 * 60 * 1000); // 1hr default
	}
	
	private static void saveLastIntervalPref(SharedPreferences.Editor prefsEditor, long interval) {
		prefsEditor.putLong(getPrefGlobalLastIntervalKey(), interval);
	}
	
	private static boolean loadLastAutoPickUniquePref(Context context) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(getPrefGlobalLastAutoPickUniqueKey(), true); // true default
	}
	
	private static void saveLastAutoPickUniquePref(SharedPreferences.Editor prefsEditor, boolean autoPickUnique) {
		prefsEditor.putBoolean(getPrefGlobalLastAutoPickUniqueKey(), autoPickUnique);
	}
	
	/**
     * Use this method to delete only one widget instance.
     */
	static void deletePrefs(Context context, int appWidgetId) {
		final SharedPreferences prefs = context.getSharedPreferences(ImgurAppWidgetConfigure.PREFS_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor prefsEditor = prefs.edit();
        // remove all prefs for this widget
        GalleryItem.removeFromSharedPreferences(prefsEditor, appWidgetId);
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetIntervalKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetSubredditKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetThemeKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetActionsExpandedKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetCropKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetFramelessKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetAutoPickUniqueKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefPageKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefFromPageKey(appWidgetId));
        prefsEditor.remove(ImgurAppWidgetConfigure.getPrefWidgetDeletingKey(appWidgetId));
        prefsEditor.apply();
	}
	
	/**
	 * The file name joins the widget id and index, for example widget 42, index 3 gives
	 * "pics_appwidget_cache_42_3". Any failure to open or read gives null.
	 */
	static GalleryItem loadCache(Context context, int appWidgetId, int cacheIndex) {
        final File cacheDir = context.getCacheDir();
		
        final String filename = FILENAME_CACHE_PREFIX + appWidgetId + "_" + cacheIndex;
        GalleryItem cacheGalleryItem;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(new File(cacheDir, filename));
            final PackageInputStream pis = new PackageInputStream(fis);
            cacheGalleryItem = new GalleryItem();
            cacheGalleryItem.readFromPackage(pis);
            pis.close();
        } catch (Exception e) {
        	cacheGalleryItem = null;
        } finally {
        	if (fis != null) {
        		try {
        			fis.close();
        		} catch (Exception e) {
        			// already closed or unable to close; nothing more to do
        		}
        	}
        }
        return cacheGalleryItem;
	}
	
	static void deleteCache(Context context, int appWidgetId) {
        final File cacheDir = context.getCacheDir();
		
        // delete this widget's cache files
        final String filenamePrefix = FILENAME_CACHE_PREFIX + appWidgetId + "_";
        for (File cacheFile : cacheDir.listFiles()) {
        	if (cacheFile.getName().startsWith(filenamePrefix)) {
        		cacheFile.delete();
        	}
        }
        
        // A map of <image url> -> <widgets using image url> is kept, so that shared cached
        // images are only deleted once no other widget uses them.
			
		// first, get the image urls mapped to this widget's "appwidget_id"
		final Cursor c = context.getContentResolver().query(WidgetUrlMapColumns.getContentUri(), new String[] { "_id", "url" }, "appwidget_id=?", new String[] { String.valueOf(appWidgetId) }, null);
		// get all the image urls out
		ArrayList<Integer> mappingIds = new ArrayList<Integer>();
		// Ids and urls are copied out so this cursor is closed before the per-url queries and
		// deletes below run.
		ArrayList<String> mappingUrls = new ArrayList<String>();
		if (c != null) {
		  if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				// get the id
				final int id = c.getInt(0);
				final String url = c.getString(1);
				mappingIds.add(id);
				mappingUrls.add(url);
				c.moveToNext();
			}
		  }
		  c.close();
		}
		// now go through the urls and delete if necessary
		int count = mappingIds.size();
		for (int i = 0; i < count; i++) {
			final int id = mappingIds.get(i);
			final String url = mappingUrls.get(i);
			// then, look for other widgets using the same image url
			final Cursor cursor = context.getContentResolver().query(WidgetUrlMapColumns.getContentUri(), new String[] { "_id" }, "url=? AND appwidget_id <> ?", new String[] { url, String.valueOf(appWidgetId) }, null);
			if (cursor != null) {
			  // The shared image file is deleted only when no other widget uses its url. Otherwise
			  // the file stays, and only this widget's mapping row is removed below.
			  if (cursor.getCount() == 0) {
				// delete this row because no one is using this right now
				context.getContentResolver().delete(ContentUris.withAppendedId(WidgetUrlMapColumns.getContentUri(), id), null, null);
				// delete big cache
				Cache.deleteCacheFile(url);
			  } // else, no need to delete
			  cursor.close();
			}
		}
		
        // now delete ALL rows in the map for this appwidget id
        int rows = context.getContentResolver().delete(WidgetUrlMapColumns.getContentUri(),
			"appwidget_id=?",
			new String[] { String.valueOf(appWidgetId) });
	// The count only covers rows still present here. Rows already deleted by id in the loop above
	// are not included.
	Log.i(TAG, "deleted " + rows + " shared mappings for widget id=" + appWidgetId);
	}
	
	/**
     * Use this method to delete all cache for all widget instances.
     */
	static void deleteAllCache(Context context) {
        final File cacheDir = context.getCacheDir();
        
    	deleteAllFilesInDirectory(cacheDir);
		
    	// now delete all in external storage
    	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
    		// External storage is only cleared while it is mounted.
    		deleteAllFilesInDirectory(ExternalCacheStore.getFullExternalCacheDir());		
		}
		
    	// now delete all in internal storage WIDGET dir
		deleteAllFilesInDirectory(InternalCacheStore.getFullInternalCacheDir());
	}
	
	/**
	 * Helper method to delete all files in a given directory (that has no subdirectories).
	 */
	private static void deleteAllFilesInDirectory(File directory) {
		int numDeleted = 0;
        for (File file : directory.listFiles()) {
        	// Only top-level files are deleted. Subdirectories and their contents are left in
        	// place.
        	if (file.isFile()) {
        		final boolean deleted = file.delete();
        		if (deleted) {
        			numDeleted++;
        		}
        	}
        }
       	Log.i(TAG, "deleted " + numDeleted + " files");
	}
	
	// the following are helper methods to grab keys by specific widget ID.
	
	/**
	 * Helper function to create an interval key specific to this widget id
	 */
	static final String getPrefWidgetIntervalKey(int appWidgetId) {
		// Per-widget keys append the id to a fixed prefix, for example widget 7 gives
		// "widget_interval_7".
		return "widget_interval_" + appWidgetId;
	}
	
	/**
	 * Helper function to create a subreddit key specific to this widget id
	 */
	static final String getPrefWidgetSubredditKey(int appWidgetId) {
		return "widget_subreddit_" + appWidgetId;
	}
	
	/**
	 * Helper function to create a theme key specific to this widget id
	 */
	static final String getPrefWidgetThemeKey(int appWidgetId) {
		return "widget_theme_ordinal_" + appWidgetId;
	}
	
	/**
	 * Helper function to create an actions menu key specific to this widget id
	 */
	static final String getPrefWidgetActionsMenuKey(int appWidgetId) {
		return "actions_menu_" + appWidgetId;
	}
	
	/**
	 * Helper function to create an actions menu expanded key specific to this widget id
	 */
	static final String getPrefWidgetActionsExpandedKey(int appWidgetId) {
		return "actions_expanded_" + appWidgetId;
	}
	
	/**
	 * Helper function to create a crop key specific to this widget id
	 */
	static final String getPrefWidgetCropKey(int appWidgetId) {
		return "crop_" + appWidgetId;
	}
	
	/**
	 * Helper function to create a frameless key specific to this widget id
	 */
	static final String getPrefWidgetFramelessKey(int appWidgetId) {
		return "frameless_" + appWidgetId;
	}
	
	/**
	 * Helper function to create an auto pick unique key specific to this widget id
	 */
	static final String getPrefWidgetAutoPickUniqueKey(int appWidgetId) {
		return "auto_pick_unique_" + appWidgetId;
	}
	
	/**
	 * Helper function to create a deleting key specific to this widget id
	 */
	public static final String getPrefWidgetDeletingKey(int appWidgetId) {
		return "widget_deleting_" + appWidgetId;
	}
	
	/**
	 * Helper function to retrieve the global key for whether to update over WiFi only
	 */
	static final String getPrefGlobalWifiOnlyKey() {
		return "wifi_only_global";
	}
	
	/**
	 * Helper function to retrieve the global key for the last suggested subreddit used
	 */
	static final String getPrefGlobalLastSubredditKey() {
		return "last_subreddit_global";
	}
	
	/**
	 * Helper function to retrieve the global key for last frameless setting used
	 */
	static final String getPrefGlobalLastFramelessKey() {
		return "last_frameless_global";
	}
	
	/**
	 * Helper function to retrieve the global key for last theme setting used
	 */
	static final String getPrefGlobalLastThemeKey() {
		return "last_theme_ordinal_global";
	}
	
	/**
	 * Helper function to retrieve the global key for last interval setting used
	 */
	static final String getPrefGlobalLastIntervalKey() {
		return "last_interval_global";
	}
	
	/**
	 * Helper function to retrieve the global key for last auto pick unique setting used
	 */
	static final String getPrefGlobalLastAutoPickUniqueKey() {
		return "last_auto_pick_unique_global";
	}
	
	/**
	 * Helper function to create a current cache index key specific to this widget id
	 */
	static final String getPrefCacheIndexKey(int appWidgetId) {
		return "cache_index_" + appWidgetId;
	}

	/**
	 * Helper function to create a page key specific to this widget id
	 */
	static final String getPrefPageKey(int appWidgetId) {
		return "page_" + appWidgetId;
	}

	/**
	 * Helper function to create a from page key specific to this widget id
	 */
	static final String getPrefFromPageKey(int appWidgetId) {
		return "from_page_" + appWidgetId;
	}
	
	/**
	 * Helper function to create a next url key specific to this widget id and index
	 */
	public static final String getPrefNextUrlsKey(int appWidgetId, int index) {
		// Locale.ENGLISH keeps digits ASCII whatever the device locale. The index comes before the
		// widget id, for example index 2, widget 17 gives "next_url2_17", and the separating "_"
		// keeps pairs like 1/23 and 12/3 apart.
		return String.format(Locale.ENGLISH, "next_url%d_%d", index, appWidgetId);
	}
	// END: preference loading code
}
