package com.calsavex.ads.request;

import com.calsavex.ads.Controller;

import java.util.Arrays;
import java.util.List;

/**
 * Lightweight POJO to hold viewability frameworks supported by the SDK.
 */
public final class ViewabilityFrameworks {
    public final List frameworks;

    /**
     * Computed once per instance, so a later change to the Open Measurement setting only shows in
     * new instances.
     */
    public ViewabilityFrameworks() {
        // 7 is only added when Open Measurement is enabled
        this.frameworks = Controller.getInstance().getOpenMeasurementEnabled() ?
                Arrays.asList(5, 6, 7) :
                Arrays.asList(5, 6);
    }
}
