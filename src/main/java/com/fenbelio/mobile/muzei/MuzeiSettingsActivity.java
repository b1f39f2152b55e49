/*
 * Settings screen for the artwork source, loaded from R.xml.pref_muzei. Each preference shows its
 * value as its summary: a list preference shows the label of its chosen entry, and the search
 * field shows its text. The activity listens for changes to all four preferences to refresh that
 * summary. The chosen source also decides which dependent preference is enabled, using the same
 * values that ImgurArtSource switches on: the topic list only for -1234, and the search field for
 * any source other than the three fixed sections.
 */
package com.fenbelio.mobile.muzei;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.settings.AppCompatPreferenceActivity;

public class MuzeiSettingsActivity extends AppCompatPreferenceActivity implements Preference.OnPreferenceChangeListener {

    private ListPreference sourcePref;
    private ListPreference topicPref;
    private EditTextPreference searchPref;
    private ListPreference intervalPref;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_muzei);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The XML must declare each key with the matching preference type, or these casts throw
        // ClassCastException.
        sourcePref = (ListPreference) findPreference(getString(R.string.pref_muzei_source_key));
        topicPref = (ListPreference) findPreference(getString(R.string.pref_muzei_gallery_topic_id_key));
        searchPref = (EditTextPreference) findPreference(getString(R.string.pref_muzei_search_terms_key));
        intervalPref = (ListPreference) findPreference(getString(R.string.pref_muzei_update_interval_key));

        initSummaryAndSetChangeListeners(sourcePref, topicPref, intervalPref);

        setEditTextPrefSummary(searchPref, searchPref.getText());
        searchPref.setOnPreferenceChangeListener(this);
        // Applies the enabled states for the stored source before the user changes anything.
        updatePrefVisibilities(sourcePref.getValue());
    }

    private void initSummaryAndSetChangeListeners(ListPreference... listPreferences) {
        for (ListPreference listPreference : listPreferences) {
            setListPrefSummary(listPreference, listPreference.getValue());
            listPreference.setOnPreferenceChangeListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // The summary is built from the new value because this listener runs before the preference
        // stores it.
        if (preference instanceof ListPreference) {
            setListPrefSummary((ListPreference) preference, value);
        } else if (preference instanceof EditTextPreference) {
            setEditTextPrefSummary((EditTextPreference) preference, value);
        }

        // Only a source change affects which other preferences are enabled.
        if (preference == sourcePref) {
            updatePrefVisibilities(value.toString());
        }

        // let the value change
        return true;
    }

    private void setListPrefSummary(ListPreference listPreference, Object value) {
        // Set the list summary to reflect the new selection
        CharSequence[] entries = listPreference.getEntries();
        // findIndexOfValue returns -1 for a value that isn't among the entry values, and the
        // summary then stays as it was; for example, a value at index 1 shows entries[1].
        int index = listPreference.findIndexOfValue(value.toString());
        if (index >= 0 && index < entries.length) {
            listPreference.setSummary(entries[index]);
        }
    }

    private void setEditTextPrefSummary(EditTextPreference editTextPreference, Object value) {
        // Show the entered text as the summary
        editTextPreference.setSummary(value.toString());
    }

    private void updatePrefVisibilities(String sourceValue) {
        // Compared as strings because ListPreference stores its values as text.
        if (String.valueOf(32767).equals(sourceValue)
                || String.valueOf(32766).equals(sourceValue)
                || String.valueOf(32765).equals(sourceValue)) {

            topicPref.setEnabled(false);
            searchPref.setEnabled(false);
        } else if (String.valueOf(-1234).equals(sourceValue)) {
            topicPref.setEnabled(true);
            searchPref.setEnabled(false);
        } else {
            topicPref.setEnabled(false);
            searchPref.setEnabled(true);
        }
    }
}
