package com.fenbelio.mobile.actionbar;

import com.fenbelio.mobile.MainActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridge that lets page JavaScript drive the native action bar. Cordova calls execute off the UI
 * thread, so each action only posts a code to the MainActivity UI handler, and the handler changes
 * the views.
 */
public class ActionBarPlugin extends CordovaPlugin {

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments in JSON form.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return Whether the action was handled successfully.
     * @throws JSONException
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stays true unless a show/hide action finds an activity other than MainActivity. Those
        // branches report the error to JavaScript and return false.
        boolean result = true;

        // UI handler message codes: 1 update action bar, 2/3 show/hide action bar,
        // 4/5 show/hide user menu, 6 lay out the HTML
        if ("show".equals(action) || "hide".equals(action)) {
            final boolean show = "show".equals(action);
            if (cordova.getActivity() instanceof MainActivity) {
                final MainActivity activity = (MainActivity) cordova.getActivity();
                activity.sendUiHandlerMessage(show ? 2 : 3);
                callbackContext.success();
            } else {
                callbackContext.error("activity not instance of MainActivity");
                result = false;
            }
        } else if ("showUserMenu".equals(action) || "hideUserMenu".equals(action)) {
            final boolean show = "showUserMenu".equals(action);
            if (cordova.getActivity() instanceof MainActivity) {
                final MainActivity activity = (MainActivity) cordova.getActivity();
                activity.sendUiHandlerMessage(show ? 4 : 5);
                callbackContext.success();
            } else {
                callbackContext.error("activity not instance of MainActivity");
                result = false;
            }
        } else if ("setActionBarState".equals(action)) {
            // Throws JSONException out of execute if the first argument is missing or is not an
            // object.
            final JSONObject properties = args.getJSONObject(0);
            // This cast and the one for layoutHtml assume MainActivity. Any other activity throws
            // ClassCastException.
            final MainActivity activity = (MainActivity) cordova.getActivity();
            final ActionBarState actionBarState = activity.getActionBarState();
            // The state is updated before message 1 is posted, so the handler redraws from the new
            // values.
            actionBarState.updateFromJson(properties);

            activity.sendUiHandlerMessage(1);
            callbackContext.success();
        } else if ("layoutHtml".equals(action)) {
            final MainActivity activity = (MainActivity) cordova.getActivity();
            activity.sendUiHandlerMessage(6);
            callbackContext.success();
        } else {
            // Unknown actions go to CordovaPlugin, which returns false unless a subclass overrides
            // it.
            result = super.execute(action, args, callbackContext);
        }

        return result;
    }
}
