/*
 * A single test, run with no server and no saved account. It builds the settings activity and
 * idles so the list fragment is attached, then checks the title and two hidden entries. Next it
 * finds the general entry by its title, clicks it through the list, and idles again so the general
 * fragment replaces it. Last it toggles the animated-grid switch and checks the stored value and
 * the dependent switch.
 */
package com.fenbelio.mobile.settings

import android.os.Looper
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.util.ImgurSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older settings screen: it lists its settings (a signed-out user sees no account entries, and
 * the ad-consent entry only in a GDPR region), opens the general settings, and a switch turned off
 * there is stored under the key that the grid reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class OlderSettingsJobTest {

    @Test
    fun theGeneralSettingTurnedOffIsStoredWhereTheGridReadsIt() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Fragment transactions run on the main looper, so findFragmentById only finds the list
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.supportFragmentManager.findFragmentById(R.id.settings_container) as PreferenceFragmentCompat
        assertEquals(activity.getString(R.string.settings), activity.supportActionBar!!.title)
        // Hidden because this test saves no account.
        assertFalse(list.findPreference<Preference>(activity.getString(R.string.pref_setting_signout))!!.isVisible)
        // The test sets no region, so the consent entry is expected to be hidden.
        assertFalse(list.findPreference<Preference>(activity.getString(R.string.pref_setting_gdpr_consent))!!.isVisible)

        // Matched by title over the screen's top-level preferences; first() throws if no entry has
        // that title.
        val general = (0 until list.preferenceScreen.preferenceCount).map { list.preferenceScreen.getPreference(it) }
            .first { it.title == activity.getString(R.string.general_settings_title) }
        // Clicks through the list's own tree-click path, as a tap would, which puts
        // GeneralSettingsFragment in the same container.
        list.onPreferenceTreeClick(general)
        shadowOf(Looper.getMainLooper()).idle()
        val generalList = activity.supportFragmentManager.findFragmentById(R.id.settings_container)
        assertTrue(generalList is SettingsActivity.GeneralSettingsFragment)
        generalList as PreferenceFragmentCompat
        val animatedGrid = generalList.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_enable_animated_grid_key))!!
        val wifiOnly = generalList.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.pref_restrict_animated_grid_to_wifi_key))!!
        animatedGrid.performClick()

        // The value is read under pref_animated_grids_key, not under the switch's own key. The
        // default of true means a missing value also fails the assertion.
        assertFalse(ImgurSharedPrefs.getDefaultPrefs().getBoolean(activity.getString(R.string.pref_animated_grids_key), true))
        // The wifi-only switch must be disabled once the animated-grid switch is off.
        assertFalse(wifiOnly.isEnabled)
    }
}
