package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.ABTests;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.util.ListUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class for sending AB Test Analytics data.
 */
@Deprecated
public class ABTestAnalytics {
    //Map of test id to variant name
    Map<String, String> abTestActiveExperimentsMap;
    /**
     * Tests whose control-group events are still to be sent; set to null once handed to a
     * runnable.
     */
    List<String> freshControlGroupList;
    /**
     * Data for the next event only; cleared as soon as it is attached.
     */
    JSONObject abTestEventDataJson;

    public ABTestAnalytics(ImgurABTest abTest) {
        abTestActiveExperimentsMap = new HashMap<String, String>();

        for (ImgurABTest.TestVariant variant : abTest.getActiveABTestList()) {
            abTestActiveExperimentsMap.put(variant.testId, variant.variantName);
        }
        freshControlGroupList = abTest.getFreshControlGroupList();
    }

    // Adds info about all active A/B tests into the JSON
    private void addABTestActiveExperimentsJson(JSONObject meta) {
        JSONArray experimentsJsonArray = new JSONArray();
        try {
            for (Map.Entry<String, String> entry : abTestActiveExperimentsMap.entrySet()) {
                JSONObject experimentJson = new JSONObject();
                experimentJson.put("expID", entry.getKey());
                experimentJson.put("variation", entry.getValue());
                experimentsJsonArray.put(experimentJson);
            }
            // When no test is active the key is left out, not sent as an empty array.
            if (experimentsJsonArray.length() > 0) {
                meta.put("activeExperiments", experimentsJsonArray);
            }
        } catch (Exception e) {
            // .put may throw exception
        }
    }

    // Add event data if ABTest meta data exists
    private void addABTestEventDataJson(JSONObject meta) {
        try {
            if (abTestEventDataJson != null) {
                meta.put("experimentData", abTestEventDataJson);

                // clear data so the next event won't post the same data
                abTestEventDataJson = null;
            }
        } catch (Exception e) {
            // .put may throw exception
        }
    }

    // Creates the runnable that generates analytics for the control group of A/B Tests
    private synchronized Runnable getABTestControlEventsRunnable() {
        Runnable runnable = null;
        if (freshControlGroupList != null) {
            runnable = new ControlGroupAnalyticsRunnable(this, freshControlGroupList);
            freshControlGroupList = null;
        }
        return runnable;
    }

    /**
     * Experiment data is used up by the first call after it is stored. Returns null when there are
     * no control events; a returned runnable must be run for them to be sent.
     */
    public Runnable doABTestAnalytics(JSONObject meta) {
        Runnable runnable = null;

        addABTestActiveExperimentsJson(meta);
        addABTestEventDataJson(meta);
        runnable = getABTestControlEventsRunnable();

        return runnable;
    }

    public void generateABTestEvent(String eventName, String metaKey, String metaVal) {
        Map<String, Object> meta = new HashMap<String, Object>();
        meta.put(metaKey, metaVal);
        generateABTestEvent(eventName, meta);
    }

    // Call when A/B Test list gets refreshed
    public void refreshABTestList() {
        // clear current AB test variations and store the new set
        abTestActiveExperimentsMap.clear();
        ImgurABTest abTest = ImgurApplication.component().imgurABTest();
        for (ImgurABTest.TestVariant variant : abTest.getActiveABTestList()) {
            abTestActiveExperimentsMap.put(variant.testId, variant.variantName);
        }
        // Fetch the latest list of groups requiring control group
        freshControlGroupList = abTest.getFreshControlGroupList();
    }

    // Store the event data and generate an experiment event
    public void generateABTestEvent(String eventName, Map<String, Object> eventMetaData) {
        JSONObject meta = new JSONObject(eventMetaData);

        Map<String, Object> experiment = new HashMap<String, Object>();
        experiment.put(eventName, meta);
        // Replaces any data not yet sent, so only the latest event's data is attached.
        abTestEventDataJson = new JSONObject(experiment);

        // No meta is passed here; the stored data is attached by the next doABTestAnalytics call.
        ImgurApplication.component().imgurAnalytics().generateEvent("experimentEvent", null, null,
                                                                   null, true);
    }

    private static class ControlGroupAnalyticsRunnable implements Runnable {
        /**
         * Weak reference so a pending runnable does not keep the analytics object alive; events
         * are skipped once it is collected.
         */
        WeakReference<ABTestAnalytics> abTestAnalyticsRef;
        List<String> controlGroupList;

        public ControlGroupAnalyticsRunnable(ABTestAnalytics analyticsRef, List<String> fcgList) {
            abTestAnalyticsRef = new WeakReference<ABTestAnalytics>(analyticsRef);
            controlGroupList = fcgList;
        }

        @Override
        public void run() {
            // send analytics if user needs to be in control group for listed tests
            for (String testId : ListUtils.emptyIfNull(controlGroupList)) {
                ImgurABTest.TestVariant variant = ImgurApplication.component().imgurABTest().getUserTestVariant(testId);
                // Each metadata map listed for the test becomes its own experiment event, named by
                // the test id.
                for (Map<String, Object> metaData : ListUtils
                        .emptyIfNull((List<Map<String, Object>>) ABTests.CONTROL_EVENTS.get(testId))) {
                    if (abTestAnalyticsRef != null && abTestAnalyticsRef.get() != null) {
                        abTestAnalyticsRef.get().generateABTestEvent(variant.testId, metaData);
                    }
                }
            }
            // remove references for GC
            controlGroupList = null;
        }
    }
}
