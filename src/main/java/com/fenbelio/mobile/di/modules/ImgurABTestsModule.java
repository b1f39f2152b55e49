package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.engine.abtest.ImgurABTest;

/**
 * The A/B test assignment of this device.
 */
public class ImgurABTestsModule {

    private final String deviceId;

    public ImgurABTestsModule(String deviceId) {
        this.deviceId = deviceId;
    }

    public ImgurABTest provideABTest() {
        return new ImgurABTest(deviceId);
    }
}
