/*
 * Classifies content URIs into user-data categories, reports such accesses as UserDataEvent
 * objects to StatsCollector, and answers per-package toggles for each category. Bridges call
 * reportUserDataAccess first and pass the category it returns to isPIMEnabled. A null category,
 * from no match or a caught error, therefore means the access is unreported and allowed. The
 * authority table is filled once in the static initializer and only read afterwards.
 */
package com.safedk.android.internal.partials;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StatsCollector;
import com.safedk.android.analytics.a.c_2;
import com.safedk.android.analytics.events.UserDataEvent;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.SdksMapping;
import com.safedk.android.utils.f_2;

import java.util.HashMap;
import java.util.Map;

public class PimBridge {
    private static final String TAG = "SafeDKPim";
    private static final String EMPTY = "";
    /**
     * Keys are exact, case-sensitive authorities, and several can share a category: "contacts" and
     * "com.android.contacts" both give Contacts, while "sms", "mms" and "mms-sms" all give SMS.
     */
    private static final Map<String, Categroy> CATEGORIES_BY_AUTHORITY = new HashMap<>();

    static {
        CATEGORIES_BY_AUTHORITY.put("browser", Categroy.Browser);
        CATEGORIES_BY_AUTHORITY.put("com.android.calendar", Categroy.Calendar);
        CATEGORIES_BY_AUTHORITY.put("contacts", Categroy.Contacts);
        CATEGORIES_BY_AUTHORITY.put("com.android.contacts", Categroy.Contacts);
        CATEGORIES_BY_AUTHORITY.put("call_log", Categroy.CallLog);
        CATEGORIES_BY_AUTHORITY.put("sms", Categroy.SMS);
        CATEGORIES_BY_AUTHORITY.put("mms", Categroy.SMS);
        CATEGORIES_BY_AUTHORITY.put("mms-sms", Categroy.SMS);
    }

    /**
     * Defaults to true: a null category, a category without a case, a missing instance or any
     * Throwable all leave access allowed.
     */
    public static boolean isPIMEnabled(String packageName, Categroy category) {
        boolean enabled = true;
        if (category == null) {
            return enabled;
        }
        try {
            if (SafeDK.getInstance() != null) {
                SafeDK sdk = SafeDK.getInstance();
                sdk.a(packageName);
                // Each case reads a different boolean from the per-package lookup; PIM has no
                // case, so it falls to default and stays true.
                switch (category) {
                    case Contacts:
                        enabled = SafeDK.getInstance().a(packageName).h();
                        break;
                    case SMS:
                        enabled = SafeDK.getInstance().a(packageName).k();
                        break;
                    case CallLog:
                        enabled = SafeDK.getInstance().a(packageName).g();
                        break;
                    case Browser:
                        enabled = SafeDK.getInstance().a(packageName).j();
                        break;
                    case Calendar:
                        enabled = SafeDK.getInstance().a(packageName).i();
                        break;
                    case Accounts:
                        enabled = SafeDK.getInstance().a(packageName).f();
                        break;
                    default:
                        // Other categories stay enabled
                }
            }

            String sdkName = SdksMapping.getSdkNameByPackage(packageName);
            Logger.d(sdkName + category, category + " enabled = " + enabled);
            // Only when access was refused and the instance's h() holds is an f_2 task, built from
            // the package and category name, posted to the main looper, so it runs later on the UI
            // thread rather than inside this call.
            if (!enabled && SafeDK.getInstance().h()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new f_2(packageName, category.toString()));
            }

        } catch (Throwable e)  {
            Logger.e(TAG, "Failed to retrieve pim toggle", e);
            new c_2().b(e);
            // Any error while reading toggles allows the access, after the error is logged and
            // handed to c_2.
            return true;
        }
        return enabled;
    }

    public static Categroy getCategoryForUserDataUri(Uri uri) {
        Categroy category = null;
        try {
            String authority;
            if (uri != null) {
                authority = uri.getAuthority();
                category = getCategoryForUserDataAuthority(authority);
            }
        } catch (Throwable e) {
            Logger.e(TAG, "caught exception", e);
            new c_2().b(e);
        }

        return category;
    }

    /**
     * HashMap accepts a null key, so a URI with no authority returns null here instead of
     * throwing.
     */
    public static Categroy getCategoryForUserDataAuthority(String authority) {
        Logger.d(TAG, "Checking user data for authority " + authority);
        return CATEGORIES_BY_AUTHORITY.get(authority);
    }

    public static Categroy reportUserDataAccess(String packageName, String authority, String method) {
        Categroy category = null;
        try {
            category = getCategoryForUserDataAuthority(authority);
            if (category != null) {
                sendReport(packageName, authority, method, category);
            }
        } catch (Throwable exception) {
            Logger.e(TAG, "Caught exception", exception);
            new c_2().b(exception);
            category = null;
        }
        return category;
    }

    public static Categroy reportUserDataAccess(String packageName, Uri uri, String method) {
        Categroy category = null;
        try {
            category = getCategoryForUserDataUri(uri);
            if (category != null) {
                sendReport(packageName, uri.toString(), method, category);
            }
        } catch (Throwable exception) {
            Logger.e(TAG, "Caught exception", exception);
            new c_2().b(exception);
            category = null;
        }
        return category;
    }

    /**
     * Reports without classification: the event carries EMPTY as its uri field, and Categroy.PIM
     * only affects the log tag.
     */
    public static void reportUserDataAccess(String packageName, String method) {
        sendReport(packageName, EMPTY, method, Categroy.PIM);
    }

    /**
     * Every Throwable from logging or collecting is caught here, so reporting never propagates an
     * exception to the bridge that called it.
     */
    public static void sendReport(String packageName, String uri, String method, Categroy category) {
        try {
            Logger.d(SdksMapping.getSdkNameByPackage(packageName) + category, "Sending user data event for " + packageName);
            StatsCollector.b().a(new UserDataEvent(packageName, method, uri));
        } catch (Throwable exception) {
            Logger.e(TAG, "Caught exception", exception);
            new c_2().b(exception);
        }
    }

    enum Categroy {
        PIM,
        Accounts,
        CallLog,
        Contacts,
        Calendar,
        Browser,
        SMS
    }
}
