/*
 * Provides debug-drawer hooks that return null for every action and module lookup. setupLumberYard
 * does nothing, so no actions, modules or setup come from here.
 */
package com.fenbelio.mobile.util;

import android.app.Activity;
import android.app.Application;

import h.e.a.b.a;

import java.lang.ref.WeakReference;

public class DebugDrawerUtils {
    public static a getWelcomeSpinnerAction(WeakReference<Activity> activity) {
        return null;
    }

    public static a getNewCreationFlowSwitchAction() {
        return null;
    }

    public static void setupLumberYard(Application application) {
    }

    public static h.e.a.c.a[] listModules(Application application, Activity activity, a[] actions) {
        return null;
    }
}
