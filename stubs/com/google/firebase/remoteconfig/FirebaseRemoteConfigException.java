package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's error (see FirebaseRemoteConfig).
 */
public class FirebaseRemoteConfigException extends com.google.firebase.FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
