/*
 * Stand-in for the Millennial Media ad SDK's entry point (under the short name that the app's
 * ImgurMopub calls), which no registry serves. An ad service is not rebuilt here: starting it
 * only marks it started, and no ad is ever served.
 */
package d.k;

import android.app.Activity;
import android.app.Application;

import com.millennialmedia.internal.b_2;

public final class Q {
    private static boolean initialized;

    private Q() {
    }

    /** Starts the SDK from an activity in the given lifecycle state. */
    public static void a(Activity activity, b_2.c_2 state) {
        initialized = true;
    }

    /** Starts the SDK from the application. */
    public static void a(Application application) throws N {
        initialized = true;
    }

    /** Whether the SDK has been started. */
    public static boolean d() {
        return initialized;
    }
}
