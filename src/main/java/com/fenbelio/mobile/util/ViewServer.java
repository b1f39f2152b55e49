/*
 * Gives every caller one shared instance whose window methods all do nothing, so calls into it
 * have no effect.
 */
package com.fenbelio.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * No-op view server; all window methods do nothing.
 */
public class ViewServer {

    private static ViewServer sServer;

    private ViewServer() {

    }

    /**
     * The context is ignored. The instance is created on the first call, and later calls return
     * that same object.
     */
    public static ViewServer get(Context context) {
        if (sServer == null) {
            sServer = new ViewServer();
        }
        return sServer;
    }

    public void addWindow(Activity activity) {}

    public void removeWindow(Activity activity) {}

    public void addWindow(View view, String s) {}

    public void removeWindow(View view) {}

    public void setFocusedWindow(Activity activity) {}

}
