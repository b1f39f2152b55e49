/*
 * Lets the Cordova web layer write into the same shared-preference files that ImgurSettings reads.
 * Each action takes one JSON object as its first argument and writes every key in it to the
 * settings or credentials file, chosen by the action name, as strings or longs. It then reloads
 * ImgurSettings so the Java side sees the change. Unrecognised actions go to
 * CordovaPlugin.execute.
 */
package com.fenbelio.mobile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin that stores settings and credentials in shared preferences.
 *
 */
public class SettingsPlugin extends CordovaPlugin {

    private static final String ACTION_SET_STRINGS = "setStrings";

    private static final String ACTION_SET_CREDENTIAL_STRINGS = "setCredentialStrings";

    private static final String ACTION_SET_CREDENTIAL_LONGS = "setCredentialLongs";

    @Override
    public boolean execute(String action, JSONArray args,
            CallbackContext callbackContext) throws JSONException {

        // setStrings and setCredentialStrings share this branch; only the target file differs.
        if (ACTION_SET_STRINGS.equals(action) || ACTION_SET_CREDENTIAL_STRINGS.equals(action)) {
            JSONObject map = args.getJSONObject(0);
            SharedPreferences sharedPreferences = getSharedPreferencesForAction(action);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Iterator<?> keys = map.keys();
            while (keys.hasNext()) {
                Object o = keys.next();
                // Values may be a mix of strings or explicitly null
                String value = (!map.isNull((String) o) ? map.getString((String)o) : null);
                editor.putString(o.toString(), value);
            }
            // apply updates the in-memory preference map at once, so the load that follows reads
            // the new values even while the disk write is still pending.
            editor.apply();

            // Reload Java representation of settings
            ImgurSettings.getInstance().load();

            callbackContext.success();
            return true;
        } else if (ACTION_SET_CREDENTIAL_LONGS.equals(action)) {
            JSONObject map = args.getJSONObject(0);
            SharedPreferences sharedPreferences = getSharedPreferencesForAction(action);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Iterator<?> keys = map.keys();
            while (keys.hasNext()) {
                Object o = keys.next();
                // optLong yields 0 for a null value or one that cannot be read as a number, so
                // such a key is stored as 0 rather than removed; for example, {"expires_utc_ms":
                // null} stores 0.
                long value = map.optLong(o.toString());
                editor.putLong(o.toString(), value);
            }
            editor.apply();

            // Reload Java representation of settings
            ImgurSettings.getInstance().load();

            callbackContext.success();
            return true;
        }
        // The base implementation returns false, which lets Cordova report the action as unknown.
        return super.execute(action, args, callbackContext);
    }

    /**
     * Credential actions map to the credentials file and every other action maps to the settings
     * file. Keys must match the names ImgurSettings.load reads, such as "access_token" or
     * "notification_interval", to take effect.
     */
    private SharedPreferences getSharedPreferencesForAction(String action) {

        String sharedPreferencesName;
        if (ACTION_SET_CREDENTIAL_STRINGS.equals(action) || ACTION_SET_CREDENTIAL_LONGS.equals(action)) {
            sharedPreferencesName = ImgurSettings.SHARED_PREFERENCES_CREDENTIALS;
        } else {
            sharedPreferencesName = ImgurSettings.SHARED_PREFERENCES_SETTINGS;
        }
        Activity activity = cordova.getActivity();
        return activity.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
    }

}
