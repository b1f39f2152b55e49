/*
 * Holds a device id given at construction and builds a new ImgurABTest from it on each
 * provideABTest call.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;

public class ImgurABTestsModule {
    private String deviceId;

    public ImgurABTestsModule(String deviceId) {
        this.deviceId = deviceId;
    }

    public ImgurABTest provideABTest(ImgurApplication app) {
        return new ImgurABTest(deviceId);
    }
}
