/*
 * Pairs each notification interval's string value with a duration in milliseconds, with OFF as 0.
 */
package com.fenbelio.mobile.message;

public enum NotificationInterval {
    OFF("off", 0L),
    MIN5("5min", 1000L * 60L * 5L), // 5 minutes
    HOUR1("1hour", 1000L * 60L * 60L), // 1 hour
    /**
     * 6 × 3,600,000 ms = 21,600,000 ms.
     */
    HOUR6("6hours", 1000L * 60L * 60L * 6L), // 6 hours
    HOUR24("24hours", 1000L * 60L * 60L * 24L); // 24 hours

    private String jsValue;
    private long millis;

    private NotificationInterval(String jsValue, long millis) {
        this.jsValue = jsValue;
        this.millis = millis;
    }

    /**
     * Searches values() in order. An unknown or null string throws IllegalArgumentException rather
     * than returning null.
     */
    public static NotificationInterval fromJsValue(String jsValue) {
        for (NotificationInterval ni : values()) {
            if (ni.jsValue.equals(jsValue)) {
                return ni;
            }
        }

        throw new IllegalArgumentException("No NotificationInterval with jsValue=" + jsValue);
    }

    public long getMillis() {
        return this.millis;
    }

    public String getJsValue() {
        return this.jsValue;
    }
}
