/*
 * Exposes one Cordova action, setText, which copies its first string argument to the system
 * clipboard and reports success; every other action is passed to the base plugin's handling.
 */
package com.fenbelio.mobile.clipboard;

import android.app.Activity;
import android.text.ClipboardManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class ClipboardPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        
        boolean status = false;
        if ("setText".equals(action)) {

            // Throws JSONException back to Cordova when there is no first argument, before the
            // clipboard is touched.
            String text = args.getString(0);

            ClipboardManager m = (ClipboardManager) cordova.getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
            m.setText(text);

            callbackContext.success();
            status = true;
        } else {
            status = super.execute(action, args, callbackContext);
        }
        return status;
    }

}
