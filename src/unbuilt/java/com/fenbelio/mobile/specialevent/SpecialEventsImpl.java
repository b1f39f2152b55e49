/*
 * Reports a special event as active when AprilFoolsUtil.isAprilFoolsDay or
 * FeatureUtils.isSpecialEventForcedOn returns true.
 */
package com.fenbelio.mobile.specialevent;

import com.fenbelio.mobile.util.AprilFoolsUtil;
import com.fenbelio.mobile.util.FeatureUtils;

class SpecialEventsImpl implements SpecialEvents {
    @Override
    public boolean isSpecialEventActive() {
        return AprilFoolsUtil.isAprilFoolsDay() || FeatureUtils.isSpecialEventForcedOn();
    }
}
