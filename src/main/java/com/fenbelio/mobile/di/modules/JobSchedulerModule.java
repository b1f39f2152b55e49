/*
 * Builds a new ImgurJobScheduler on every call, bound to whatever application object is passed in.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.di.modules.jobscheduler.ImgurJobScheduler;

public class JobSchedulerModule {

    public ImgurJobScheduler privateJobScheduler(ImgurApplication app) {
        return new ImgurJobScheduler(app);
    }
}
