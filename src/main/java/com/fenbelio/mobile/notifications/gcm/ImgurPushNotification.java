/*
 * Base for push notification types, with a static factory that maps a type string to a subclass
 * and builds it reflectively from the raw JSON payload. Subclasses decide whether to show, build
 * the Notification and Intent, and supply analytics data. create returns null for null inputs, for
 * unknown types and for any reflection failure, which is only logged.
 */
package com.fenbelio.mobile.notifications.gcm;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public abstract class ImgurPushNotification {

    /**
     * Filled once in the static block; "manualNotification" is its only entry, so create returns
     * null for every other type.
     */
    private static Map<String, Class<? extends ImgurPushNotification>> notificationTypes;

    static {
        notificationTypes = new HashMap<>();
        notificationTypes.put("manualNotification", ManualPushNotification.class);
    }

    public interface CreateNotificationInterceptor {
        public Intent notificationIntercepted(Intent intent);
    }

    protected String json;

    public ImgurPushNotification(String json) {
        this.json = json;
    }

    public abstract boolean shouldShowNotification(Context c);

    public abstract Notification createNotification(
            Context c,
            CreateNotificationInterceptor interceptor);

    public abstract Map<String, Object> getAnalyticsData();

    public abstract Intent getIntent(Context c);

    public abstract void debugPrint();

    public static ImgurPushNotification create(String notificationType, String json) {
        if (notificationType == null || json == null) {
            return null;
        }

        Class<? extends ImgurPushNotification> clazz = notificationTypes.get(notificationType);
        if (clazz == null) {
            return null;
        }

        try {
            // Each registered subclass needs a public constructor taking the JSON String;
            // otherwise NoSuchMethodException is logged and null is returned.
            Constructor<? extends ImgurPushNotification> c = clazz.getConstructor(String.class);
            return c.newInstance(json);
        } catch (NoSuchMethodException e) {
            objectCreationError(e);
        } catch (InvocationTargetException e) {
            objectCreationError(e);
        } catch (InstantiationException e) {
            objectCreationError(e);
        } catch (IllegalAccessException e) {
            objectCreationError(e);
        }

        return null;
    }

    /**
     * Logs the failure through Timber so create can return null instead of throwing.
     */
    private static void objectCreationError(Throwable t) {
        Timber.e(t, "Error creating push notification object");
    }
}
