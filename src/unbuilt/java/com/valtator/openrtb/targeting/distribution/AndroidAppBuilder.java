package com.valtator.openrtb.targeting.distribution;

/**
 * Nimbus SDK implementation of {@link App.Builder} interface
 */
@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public final class AndroidAppBuilder implements App.Builder {

    // This is the same instance the caller passed in. Setters write into it directly, so changes
    // show through the caller's reference.
    private final App app;

    /**
     * Public Constructor for the Builder
     */
    public AndroidAppBuilder(final App app) {
        // A null app is accepted here and fails with NullPointerException at the first setter.
        this.app = app;
    }

    /**
     * Set the bundle for a {@link App}
     *
     * @param bundle package name string
     * @return Current {@link AndroidAppBuilder} for chaining
     */
    public AndroidAppBuilder bundle(final String bundle) {
        // Each setter stores its argument as given, null included, and returns this for chaining.
        app.bundle = bundle;
        return this;
    }

    /**
     * Set the domain for a {@link App}
     *
     * @param domain app domain
     * @return Current {@link AndroidAppBuilder} for chaining
     */
    public AndroidAppBuilder domain(final String domain) {
        app.domain = domain;
        return this;
    }

    /**
     * Set the name for a {@link App}
     *
     * @param name user visible name display string for the "app" we shown to the user
     * @return Current {@link AndroidAppBuilder} for chaining
     */
    public AndroidAppBuilder name(final String name) {
        app.name = name;
        return this;
    }

    /**
     * Set the paid boolean for a {@link App}
     *
     * @param isPaid boolean to indicate whether this app has been paid for
     * @return Current {@link AndroidAppBuilder} for chaining
     */
    public AndroidAppBuilder paid(final boolean isPaid) {
        // Stored as an int flag: true becomes 1 and false becomes 0.
        app.paid = isPaid ? 1 : 0;
        return this;
    }

    /**
     * Set the store url for a {@link App}
     *
     * @param storeurl string representation of store for this app (playstore on android)
     * @return Current {@link AndroidAppBuilder} for chaining
     */
    public AndroidAppBuilder storeUrl(final String storeurl) {
        app.storeurl = storeurl;
        return this;
    }
}
