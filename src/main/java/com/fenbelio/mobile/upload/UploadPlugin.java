package com.fenbelio.mobile.upload;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin for uploading images in local storage to the imgur API.
 */
public class UploadPlugin extends CordovaPlugin {

	/**
	 * Executes the requested action within this plugin
	 * @param action The action to execute
	 * @param args The exec() arguments
	 * @param callbackContext The callback context used when calling back into JavaScript
	 * @return Boolean indicating whether the action is valid
	 */
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean actionHandled = true;
		if ("upload".equals(action)) {
			// Index 0 must be a JSON array; any other value fails the cast with
			// ClassCastException, not JSONException.
			JSONArray imagesToUpload = (JSONArray) args.get(0);
			String title = null;
			// Indices 1 to 4 are optional, and JSON null becomes Java null, which the service
			// checks with TextUtils.isEmpty.
			if (!args.isNull(1)) title = args.getString(1);
			String albumId = null;
			if (!args.isNull(2)) albumId = args.getString(2);
			String albumDeletehash = null;
			if (!args.isNull(3)) albumDeletehash = args.getString(3);
			String authorizationValue = null;
			if (!args.isNull(4)) authorizationValue = args.getString(4);
			
			UploadService.sendUploadIntent(toJavaStringArray(imagesToUpload), title, albumId, albumDeletehash, authorizationValue);
			// Success means the first upload Intent was sent, not that any image finished;
			// progress and results arrive as notifications.
			callbackContext.success();
		} else {
			actionHandled = super.execute(action, args, callbackContext);
		}
		return actionHandled;
	}

	/** Converts a JSONArray of strings into a Java String[]. */
	private static String[] toJavaStringArray(JSONArray jsonStringArray) throws JSONException {
		final int length = jsonStringArray.length();
		final String[] strArray = new String[length];
		for (int i = 0; i < length; i++) {
			// Order is kept, since it sets upload order and the order of the IDs collected later.
			strArray[i] = jsonStringArray.getString(i);
		}
		return strArray;
	}

}
