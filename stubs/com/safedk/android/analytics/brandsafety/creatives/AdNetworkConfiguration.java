/*
 * Stand-in for the SafeDK runtime's per-network configuration: named flags, all off unless set.
 */
package com.safedk.android.analytics.brandsafety.creatives;

import java.util.HashSet;
import java.util.Set;

public final class AdNetworkConfiguration {
    public static final String USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION =
            "USE_WEBVIEW_LOADURL_AS_RESOURCE_LOADED_INDICATION";

    private final Set<String> flags = new HashSet<>();

    /** Whether the flag is set. */
    public boolean b(String flag) {
        return flags.contains(flag);
    }
}
