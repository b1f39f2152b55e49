/*
 * Holds a partner's name and version, and createPartner throws if either is null or empty.
 */
package com.iab.omid.library.medialabai.adsession;

/** Stand-in for the Open Measurement SDK (see Omid): the integration partner's name and version. */
public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty() || version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Partner name and version are required");
        }
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
