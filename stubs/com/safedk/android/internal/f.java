/*
 * Stand-in for the SafeDK runtime's followed response stream (another build's name for e_2).
 */
package com.safedk.android.internal;

import java.io.InputStream;

public class f extends e_2 {
    public f(InputStream in) {
        super(in);
    }
}
