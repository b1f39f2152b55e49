package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Stand-in for Google Cloud Messaging's client (play-services-gcm, served by no registry reachable
 * here), with only the members that the app's older push code calls. There is no push service on
 * this host: registering fails as on a device without it, and the messages that the host hands
 * to the app carry their type in the "message_type" extra (a plain message when it has none).
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";

    private GoogleCloudMessaging() {}

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType == null ? MESSAGE_TYPE_MESSAGE : messageType;
    }

    public String register(String... senderIds) throws IOException {
        throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
    }
}
