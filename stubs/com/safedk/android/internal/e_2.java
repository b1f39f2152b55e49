/*
 * Stand-in for the SafeDK runtime's followed response stream: an input stream tied to the
 * connection it reads from.
 */
package com.safedk.android.internal;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class e_2 extends FilterInputStream {
    private HttpURLConnection connection;

    public e_2(InputStream in) {
        super(in);
    }

    /** Ties the stream to its connection. */
    public void a(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Unties the stream once its connection is closed. */
    public void a() {
        connection = null;
    }
}
