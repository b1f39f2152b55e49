/*
 * Stand-in for the SafeDK runtime's per-network discovery settings: holds the network's
 * configuration.
 */
package com.safedk.android.analytics.brandsafety.creatives;

public final class AdNetworkDiscovery {
    private final AdNetworkConfiguration configuration = new AdNetworkConfiguration();

    public AdNetworkConfiguration d() {
        return configuration;
    }
}
