/*
 * Defines six distinct integer constants, one for each kind of notification named here, so that
 * each kind can be told apart by its number.
 */
package com.fenbelio.mobile.notification;

public class Notifications {

    public static final int NOTIFICATION_HAVE_MESSAGES = 0x01;
    public static final int NOTIFICATION_UPLOAD_PROGRESS = 0x02;
    public static final int NOTIFICATION_UPLOAD_ERROR = 0x03;
    public static final int NOTIFICATION_GALLERY_SUBMIT_ERROR = 0x04;
    public static final int NOTIFICATION_WIDGET_SAVED = 0x05;
    public static final int NOTIFICATION_EXTERNAL_STORAGE_NOT_MOUNTED = 0x06;
    
}
