/*
 * Stand-in for the SafeDK runtime's user-data access event: which SDK called what on which URI.
 */
package com.safedk.android.analytics.events;

public final class UserDataEvent {
    private final String sdkPackage;
    private final String method;
    private final String uri;

    public UserDataEvent(String sdkPackage, String method, String uri) {
        this.sdkPackage = sdkPackage;
        this.method = method;
        this.uri = uri;
    }

    @Override
    public String toString() {
        return sdkPackage + " " + method + " " + uri;
    }
}
