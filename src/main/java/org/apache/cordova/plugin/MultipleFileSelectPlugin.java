package org.apache.cordova.plugin;

import android.app.Activity;
import android.content.Intent;

import com.fenbelio.mobile.ImgurApplication;
import com.mitalio.pick.CustomGalleryActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

public class MultipleFileSelectPlugin extends CordovaPlugin {

    private static final String TAG = MultipleFileSelectPlugin.class.getSimpleName();

    /**
     * Identifies this plugin's pick when the result comes back to onActivityResult.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Overwritten on every execute call, so only the most recent caller receives the pick result.
     */
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        boolean result = false;
        this.callbackContext = callbackContext;
        if ("MultipleFileSelect".equals(action)) {
            // Explicit component, so the intent goes straight to CustomGalleryActivity, carrying
            // the custom action string.
            Intent intent = new Intent("luminous.ACTION_MULTIPLE_PICK", null, ImgurApplication.getAppContext(), CustomGalleryActivity.class);
            // Passing this makes Cordova deliver the result to this plugin's onActivityResult.
            cordova.startActivityForResult(this, intent, REQUEST_CODE);
            result = true;
        }else{
             // Unknown actions are reported as an error and make execute return false.
             callbackContext.error("Invalid Action");
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_CODE && resultCode==Activity.RESULT_OK){
            String[] all_path = data.getStringArrayExtra("all_path");
            JSONArray dataObj = new JSONArray();
            for (String string : all_path) {
                dataObj.put("file://"+string);
            }
            callbackContext.success(dataObj);
        }else{
            // A cancelled pick is reported to the stored callback as an error; other request codes
            // go to the base class.
            if (requestCode == REQUEST_CODE) {
                callbackContext.error("Cancelled");
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
