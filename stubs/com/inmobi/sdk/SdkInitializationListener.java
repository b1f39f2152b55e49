package com.inmobi.sdk;

/**
 * Stand-in for the InMobi ad SDK's start callback (see InMobiSdk): a null error means started.
 */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
