package com.fenbelio.mobile.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenbelio.mobile.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * A thin support layer for sharing Imgur content from Cordova apps, such as links to an image page.
 *
 */
public class SharePlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		boolean actionHandled = true;
		if ("shareUrl".equals(action)) {
			String webUrl = args.getString(0);
			String subject = null;
			// A JSON null subject stays null, and then EXTRA_SUBJECT is skipped below, as it is
			// for an empty string.
			if (!args.isNull(1)) subject = args.getString(1);
			
			// make sure that relative links get turned into absolute ones
			if (webUrl.startsWith("/")) {
				webUrl = "http://fenbelio.com" + webUrl;
			}
			
			// prepare the sharing intent, and send it off
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, webUrl);
			
			if (!TextUtils.isEmpty(subject)) {
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
			}
			
			Activity cordovaActivity = cordova.getActivity();
			cordovaActivity.startActivity(
					Intent.createChooser(sendIntent, cordovaActivity.getString(R.string.share_link)));
			
			// Success is reported once the chooser is started, not after the user picks a target.
			callbackContext.success();
		} else {
			actionHandled = super.execute(action, args, callbackContext);
		}
		return actionHandled;
	}

}
