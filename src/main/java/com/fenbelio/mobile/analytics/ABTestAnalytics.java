package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.abtest.ABTests;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.util.ListUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class handles AB Test Analytics
 * <p/>
 * When we want to run an experiment for an A/B test, we generate an event
 * when a certain action is fired. In order to send these analytics properly,
 * this class keeps track of which experiments are active and which need
 * an experiment event generated.
 */
public class ABTestAnalytics {

    /**
     * This is the outer-most JSON to be added to the analytics JSON
     * <p/>
     * <pre>
     * {
     *      "12345": {           // (String with a unique TestId
     *          "key1": "value1",
     *          "key2", "value1"
     *      }
     * }
     * </pre>
     */
    JSONObject abTestEventDataJson;

    /**
     * Model used to represent active experiments
     * <p/>
     * key = testId (String)
     * value = testVariantId (String)
     */
    Map < String, String > abTestActiveExperimentsMap = new HashMap <> ();

    /**
     * Test IDs whose control-group events are still to be generated. This is set to null once
     * handed to a runnable, so each list is processed at most once until a refresh supplies a new
     * one.
     */
    List < String > freshControlGroupList;

    /**
     * A later variant with the same testId overwrites an earlier one, so the map holds one variant
     * per test.
     */
    public ABTestAnalytics(ImgurABTest abTestSubsystem) {
        //Get active a/b test variants from the ABTest subsystem
        List < ImgurABTest.TestVariant > variantList = abTestSubsystem.getActiveABTestList();
        for (ImgurABTest.TestVariant variant: variantList) {
            abTestActiveExperimentsMap.put(variant.testId, variant.variantName);
        }
        freshControlGroupList = abTestSubsystem.getFreshControlGroupList();
    }

    public void refreshABTestList() {
        // The map is cleared first, so tests that are no longer active drop out. The fresh list is
        // replaced even if an earlier one was never handed off.
        abTestActiveExperimentsMap.clear();
        //Get active a/b test variants from the ABTest subsystem
        ImgurABTest abTest = ImgurApplication.component().imgurABTest();
        List < ImgurABTest.TestVariant > variantList = abTest.getActiveABTestList();
        for (ImgurABTest.TestVariant variant: variantList) {
            abTestActiveExperimentsMap.put(variant.testId, variant.variantName);
        }
        freshControlGroupList = abTest.getFreshControlGroupList();
    }


    /**
     * Simplified helper function to quickly construct a DataMap of AB Test experiments key/value pairs
     */
    public void generateABTestEvent(String testId, String key, String value) {
        Map < String, Object > testEventDataMap = new HashMap <> ();
        testEventDataMap.put(key, value);

        generateABTestEvent(testId, testEventDataMap);
    }

    /**
     * Construct an AB Test Event analytic based on the experimentEventData
     * If there is already an experiment event for this analytic event, then it will be replaced.
     *
     * @param testId              TestId is the String ID of an experiment
     * @param experimentEventData All key/value details related to this experiment test event
     */
    public void generateABTestEvent(String testId, Map < String, Object > experimentEventData) {
        JSONObject experimentEventJson = new JSONObject(experimentEventData);
        Map < String, JSONObject > experimentEventMap = new HashMap <> ();
        experimentEventMap.put(testId, experimentEventJson);
        // This replaces the whole pending object, not only this test's entry, so at most one
        // test's event data is pending at a time. It stays pending until addABTestEventDataJson
        // adds and clears it.
        synchronized (this) {
            abTestEventDataJson = new JSONObject(experimentEventMap);
        }

        /**
         * ImgurAnalytics.class can handle notifying this class to do its work
         */
        ImgurApplication.component().imgurAnalytics().generateEvent("experimentEvent", null, null,
            null, true);
    }

    /**
     * doABTestAnalytics is the entry point for this class.
     * It is responsible of adding A/B Test experiment events and active experiments to the JSONObject
     * and returning a Runnable to generate the control group events logs
     * for all active experiments that are fresh.
     *
     * @param jsonObject JSONObject we add experiment event data to
     * @return A runnable that generates the control group experiment events
     */
    public Runnable doABTestAnalytics(JSONObject jsonObject) {
        // Active experiments are added on every call. Event data is added only once, because it is
        // cleared after being added. The returned runnable is null when no fresh list is waiting.
        addABTestActiveExperimentsJson(jsonObject);
        addABTestEventDataJson(jsonObject);

        return getABTestControlEventsRunnable();
    }

    /**
     * Synchronize this method such that there is only 1 thread/runnable currently working with freshControlGroupList
     * <p/>
     * This method is interesting because freshControlGroupList can technically be null in 2 situations:
     * 1. There are no experiments with control groups that need experiment events generated
     * 2. freshControlGroupList was picked up so that a runnable can be invoked by thread pool executor
     */
    private synchronized Runnable getABTestControlEventsRunnable() {
        // Synchronized so that taking the list and nulling it happen together, and two callers can
        // never both receive the same list.
        ControlGroupAnalyticsRunnable runnable = null;
        if (freshControlGroupList != null) {
            runnable = new ControlGroupAnalyticsRunnable(this, freshControlGroupList);
            freshControlGroupList = null;
        }
        return runnable;
    }

    /**
     * Helper method to process the list of active a/b test experiments
     * <p/>
     * Adds these to the JSONObject passed in ONLY if there are VALID active experiments
     *
     * @param jsonObject The JSONObject we add a/b test experiment data to
     */
    private void addABTestActiveExperimentsJson(JSONObject jsonObject) {
        // Nothing is added for an empty map, so "activeExperiments" is absent rather than an empty
        // array. If a put throws, the object goes out without this key.
        JSONArray activeExperimentsJsonArray = new JSONArray();
        try {
            Iterator < Map.Entry < String, String > > iterator = abTestActiveExperimentsMap.entrySet()
                .iterator();
            while (iterator.hasNext()) {
                Map.Entry < String, String > entry = iterator.next();
                JSONObject activeExperiment = new JSONObject();
                activeExperiment.put("expID", entry.getKey());
                activeExperiment.put("variation", entry.getValue());
                activeExperimentsJsonArray.put(activeExperiment);
            }

            if (activeExperimentsJsonArray.length() > 0) {
                jsonObject.put("activeExperiments", activeExperimentsJsonArray);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Add a base JSONObject containing only experiment test events, keyed by TestID
     *
     * @param jsonObject JSONObject we are adding to
     */
    private synchronized void addABTestEventDataJson(JSONObject jsonObject) {
        try {
            // The field is cleared only after a successful put, so if the put throws the data
            // stays for the next call.
            if (abTestEventDataJson != null) {
                jsonObject.put("experimentData", abTestEventDataJson);
                //Reset
                abTestEventDataJson = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * ControlGroupAnalyticsRunnable is a Runnable that can be invoked by a ThreadPoolExecutor
     * for the purpose of generating AB Test control group experiment events.
     * <p/>
     * This is done in a separate runnable instead of the main ThreadExecutor as this does a non-trivial
     * amount of work and should operations from happening as soon as system event broadcasts come in.
     */
    private static class ControlGroupAnalyticsRunnable implements Runnable {

        /**
         * A weak reference, so a queued runnable does not keep the analytics object alive. If it
         * has been collected, the remaining events are skipped.
         */
        WeakReference < ABTestAnalytics > abTestAnalyticsRef;

        List < String > controlGroupList;

        public ControlGroupAnalyticsRunnable(ABTestAnalytics aBTestAnalytics,
            List < String > controlGroupList) {
            abTestAnalyticsRef = new WeakReference <> (aBTestAnalytics);
            this.controlGroupList = controlGroupList;
        }

        public void run() {
            for (String testId: ListUtils.emptyIfNull(controlGroupList)) {
                ImgurABTest.TestVariant uservar = ImgurApplication.component().imgurABTest()
                    .getUserTestVariant(testId);
                for (Map < String, Object > eventData: ListUtils.emptyIfNull(ABTests.CONTROL_EVENTS
                    .get(testId))) {
                    if (abTestAnalyticsRef != null && abTestAnalyticsRef.get() != null) {
                        abTestAnalyticsRef.get()
                            .generateABTestEvent(uservar.testId, eventData);
                    }
                }
            }
            //Cleanup of references
            controlGroupList = null;
        }
    }
}
