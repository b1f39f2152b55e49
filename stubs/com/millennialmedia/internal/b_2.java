/*
 * Stand-in for the Millennial Media ad SDK's activity-listener holder (under the short names that
 * the app's ImgurMopub reads), which no registry serves: only the lifecycle state it passes.
 */
package com.millennialmedia.internal;

public final class b_2 {
    private b_2() {
    }

    /** An activity's lifecycle state; d is the state that ImgurMopub starts the SDK in. */
    public static final class c_2 {
        public static final c_2 d = new c_2();

        private c_2() {
        }
    }
}
