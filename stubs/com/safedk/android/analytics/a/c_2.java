/*
 * Stand-in for the SafeDK runtime's exception reporter: logs the exception.
 */
package com.safedk.android.analytics.a;

import com.safedk.android.utils.Logger;

public final class c_2 {
    public void b(Throwable throwable) {
        Logger.e("SafeDKExceptions", "caught", throwable);
    }
}
