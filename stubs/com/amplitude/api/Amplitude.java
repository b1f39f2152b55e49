package com.amplitude.api;

/**
 * Stand-in for the Amplitude analytics SDK (served by no registry here): one shared client that
 * sends nothing anywhere (see AmplitudeClient).
 */
public class Amplitude {

    private static AmplitudeClient instance;

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) {
            instance = new AmplitudeClient();
        }
        return instance;
    }
}
