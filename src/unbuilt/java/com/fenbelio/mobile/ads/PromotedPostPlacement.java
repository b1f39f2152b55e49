/*
 * Holds the promoted post placement settings: an enabled flag, swipes before the first promoted
 * post, frequency and filtered topics. An instance is built either from shared preferences or from
 * a server response, and can write itself back. load and save resolve the same four preference
 * keys from string resources, so saved values come back on the next load. Topics are stored as a
 * string set, so their order and any duplicates are not kept across a save and load.
 */
package com.fenbelio.mobile.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.model.PromotedPostPlacementResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Promoted post placement parameters
 */
public class PromotedPostPlacement {

    private boolean enabled;

    private int swipesBeforeFirstPP;

    private int frequency;

    private List < String > filteredTopics;

    /**
     * Reads the settings from shared preferences, and any key not yet stored falls back to the
     * defaults in load.
     */
    public PromotedPostPlacement(Context context) {
        load(context);
    }

    public PromotedPostPlacement(PromotedPostPlacementResponse promotedPostPlacementResponse) {
        this.enabled = promotedPostPlacementResponse.getEnabled();
        this.swipesBeforeFirstPP = promotedPostPlacementResponse.getSwipesBeforeFirstPP();
        this.frequency = promotedPostPlacementResponse.getFrequency();
        // The topics are copied into a new list, so later changes to the response's list do not
        // reach this object. The response must return a non-null topic list.
        this.filteredTopics = new ArrayList <> (promotedPostPlacementResponse.getFilteredTopics());
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSwipesBeforeFirstPP() {
        return swipesBeforeFirstPP;
    }

    public int getFrequency() {
        return frequency;
    }

    /**
     * Returns the internal list itself, so any change made through it is written by the next save.
     */
    public List < String > getFilteredTopics() {
        return filteredTopics;
    }

    /**
     * The context is used only to resolve the preference keys; the preferences themselves come
     * from the application component. The defaults are false, 2, 10 and an empty topic list.
     */
    public void load(Context context) {

        String enabledKey = context.getString(R.string.pref_pp_enabled);
        String beforeFirstKey = context.getString(R.string.pref_pp_swipes_before_first);
        String frequencyKey = context.getString(R.string.pref_pp_frequency);
        String filteredTopicsKey = context.getString(R.string.pref_pp_filtered_topics);

        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();

        this.enabled = sharedPreferences.getBoolean(enabledKey, false);
        this.swipesBeforeFirstPP = sharedPreferences.getInt(beforeFirstKey, 2);
        this.frequency = sharedPreferences.getInt(frequencyKey, 10);
        // The list order follows the stored set's iteration order, not the order in which the
        // topics were saved.
        this.filteredTopics = new ArrayList <> (sharedPreferences.getStringSet(filteredTopicsKey, new HashSet < String > ()));
    }

    public void save(Context context) {

        // Without a context the keys cannot be resolved, so nothing is written.
        if (context == null) {
            return;
        }

        String enabledKey = context.getString(R.string.pref_pp_enabled);
        String beforeFirstKey = context.getString(R.string.pref_pp_swipes_before_first);
        String frequencyKey = context.getString(R.string.pref_pp_frequency);
        String filteredTopicsKey = context.getString(R.string.pref_pp_filtered_topics);

        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();

        // Copying into a HashSet drops duplicate topics, so ["a","a","b"] loads back as two
        // entries. filteredTopics must be non-null here. apply() commits the edit to memory at
        // once and writes it to disk in the background.
        sharedPreferences.edit()
            .putBoolean(enabledKey, enabled)
            .putInt(beforeFirstKey, swipesBeforeFirstPP)
            .putInt(frequencyKey, frequency)
            .putStringSet(filteredTopicsKey, new HashSet < String > (filteredTopics))
            .apply();
    }
}
