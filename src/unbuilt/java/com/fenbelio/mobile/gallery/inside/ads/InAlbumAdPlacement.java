/*
 * Holds the in-album ad placement settings: whether ads are on, how often they appear, a starting
 * offset and a trailing image buffer. The no-arg constructor reads them from the application's
 * SharedPreferences, with defaults of true, 8, 4 and 3. It then replaces any negative number with
 * its default, both in memory and in the stored prefs. The second constructor copies the values
 * from a response object, and save writes the current four values back under the same preference
 * keys, where a later no-arg instance reads them.
 */
package com.fenbelio.mobile.gallery.inside.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.InAlbumAdPlacementResponse;

import n.a.AdLogger;

public class InAlbumAdPlacement {

    /**
     * These defaults apply both when a key has never been stored and when a stored value is
     * negative, so changing one affects both cases.
     */
    static final int default_frequency = 8;
    static final int default_initialOffset = 4;
    static final int default_trailingImageBuffer = 3;

    /**
     * Final, so sanitizing and save never change it; only the two constructors assign it.
     */
    private final boolean enabled;
    private int frequency;
    private int initialOffset;
    private int trailingImageBuffer;

    public InAlbumAdPlacement() {
        Resources r = ImgurApplication.component().resources();
        String spKeyRemoteEnabled = r.getString(R.string.pref_in_album_ads_enabled);
        String spKeyRemoteFrequency = r.getString(R.string.pref_in_album_ads_frequency);
        String spKeyRemoteInitialOffset = r.getString(R.string.pref_in_album_ads_initial_offset);
        String spKeyRemoteTrailingBuffer = r.getString(R.string.pref_in_album_ads_trailing_buffer);

        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        // The keys come from string resources, so the same key text is used here, in save and in
        // updateValueInSharedPreferences.
        enabled = sharedPrefs.getBoolean(spKeyRemoteEnabled, true);
        frequency = sharedPrefs.getInt(spKeyRemoteFrequency, default_frequency);
        initialOffset = sharedPrefs.getInt(spKeyRemoteInitialOffset, default_initialOffset);
        trailingImageBuffer = sharedPrefs.getInt(spKeyRemoteTrailingBuffer, default_trailingImageBuffer);

        // replace negative stored values with the defaults
        sanitizeServerValues();
    }

    private void sanitizeServerValues() {
        // Checks run only when ads are enabled; with enabled false, negative values stay as read.
        // Example: a stored frequency of -1 becomes 8 in the field and in the prefs, while an
        // offset of 0 or 2 is kept because only values below zero are replaced.
        if (enabled) {
            if (frequency < 0) {
                updateValueInSharedPreferences(R.string.pref_in_album_ads_frequency, default_frequency);
                frequency = default_frequency;
                AdLogger.d("Overwriting server value for frequency with default_frequency = " + default_frequency);
            }

            if (initialOffset < 0) {
                updateValueInSharedPreferences(R.string.pref_in_album_ads_initial_offset, default_initialOffset);
                initialOffset = default_initialOffset;
                AdLogger.d("Overwriting server value for initialOffset with default_initialOffset = " + default_initialOffset);
            }

            if (trailingImageBuffer < 0) {
                updateValueInSharedPreferences(R.string.pref_in_album_ads_trailing_buffer, default_trailingImageBuffer);
                trailingImageBuffer = default_trailingImageBuffer;
                AdLogger.d("Overwriting server value for trailingImageBuffer with default_trailingImageBuffer = " + default_trailingImageBuffer);
            }
        }
    }

    private void updateValueInSharedPreferences(int keyRes, int value) {
        Resources r = ImgurApplication.component().resources();
        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        // apply commits to the in-memory prefs at once and writes to disk in the background, so
        // the caller's field update and the stored value agree right away.
        sharedPrefs.edit().putInt(r.getString(keyRes), value).apply();
    }


    public int getFrequency () {
        return frequency;
    }

    public int getInitialOffset () {
        return initialOffset;
    }

    public int getTrailingImageBuffer() {
        return trailingImageBuffer;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void save(Context context) {
        // A null context makes save a no-op, and nothing is written.
        if(context == null) {
            return;
        }
        String spKeyRemoteEnabled = context.getString(R.string.pref_in_album_ads_enabled);
        String spKeyRemoteFrequency = context.getString(R.string.pref_in_album_ads_frequency);
        String spKeyRemoteInitialOffset = context.getString(R.string.pref_in_album_ads_initial_offset);
        String spKeyRemoteTrailingBuffer = context.getString(R.string.pref_in_album_ads_trailing_buffer);

        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        // All four values go through one editor and one apply, so they are stored together rather
        // than one at a time.
        sharedPrefs.edit().putBoolean(spKeyRemoteEnabled, enabled)
                .putInt(spKeyRemoteFrequency, frequency)
                .putInt(spKeyRemoteInitialOffset, initialOffset)
                .putInt(spKeyRemoteTrailingBuffer, trailingImageBuffer)
                .apply();
    }

    /**
     * Takes the four values from the response as given; a later save stores them, and the no-arg
     * constructor checks them when it loads them.
     */
    public InAlbumAdPlacement(InAlbumAdPlacementResponse response) {
        enabled = response.isEnabled();
        frequency = response.getFrequency();
        initialOffset = response.getInitialOffset();
        trailingImageBuffer = response.getTrailingImageBuffer();
    }
}
