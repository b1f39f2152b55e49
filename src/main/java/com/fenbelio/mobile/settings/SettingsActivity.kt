/*
 * Builds the app's settings UI: one activity hosts a root preference list and swaps nested
 * preference or content fragments into the same settings_container. onCreate starts a background
 * settings fetch for a logged-in user, records an analytics event, inflates the layout and places
 * SettingsFragment in the container. SettingsFragment decides which rows are visible from the
 * login state and GDPR region. It wires each row to an activity, web view, dialog or the
 * EmeraldFragment, which goes on the back stack. The launching intent can ask for EmeraldFragment
 * directly through an int extra holding a RedirectToFragment ordinal. Outside callers use
 * refreshContent to re-render EmeraldFragment, which is found by its TAG.
 */
package com.fenbelio.mobile.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.gms.common.annotation.KeepName
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.linkify
import com.fenbelio.mobile.common.kotlin.setClickableUrl
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.ads.gdpr.GdprManager
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SeenStateSettings
import com.fenbelio.mobile.messaging.MessagingHelper
import com.fenbelio.mobile.muteuser.MutedUsersListActivity
import com.fenbelio.mobile.profile.EditProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AppUtils
import com.fenbelio.mobile.util.AppboyHelper
import com.fenbelio.mobile.util.FeedbackUtils
import com.fenbelio.mobile.util.RxUtils
import de.psdev.licensesdialog.LicensesDialog
import java.io.File
import org.koin.android.ext.android.get
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import timber.log.Timber

class SettingsActivity : ImgurBaseActivity() {

    /**
     * Only the exact pair of request code 600 and result code 601 from EditProfileActivity is
     * handled here: the same data is passed on with result code 502 and settings closes, so the
     * screen that opened settings receives the profile result. Any other pair goes to super, which
     * routes it to fragments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PROFILE_EDIT_REQ_CODE && resultCode == PROFILE_EDIT_RES_CODE) {
            setResult(502, data)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imgurAuth: ImgurAuth = ImgurApplication.component().imgurAuth()
        if (imgurAuth.isLoggedIn) {
            // Runs only when logged in, because it needs the username. It uses AsyncTask's shared
            // thread pool rather than the default serial executor, so it does not queue behind
            // other AsyncTasks.
            SettingsGetTask(imgurAuth.username).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        SettingsAnalytics.trackOpened()

        // The layout must be set before the fragment transaction below, because the transaction
        // needs settings_container to exist when it executes.
        setContentView(R.layout.settings_compat_activity)

        //Load fragment.
        supportFragmentManager.beginTransaction().replace(R.id.settings_container, SettingsFragment(), "SettingsFragment").commit()

        supportActionBar?.title = getString(R.string.settings)

        //cut: setupDebugDrawer()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like back, so a pushed fragment such as EmeraldFragment is
        // popped rather than the whole activity closing.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing unless EmeraldFragment is attached under its TAG and has a view. setContent
     * then searches the root view of the window, not just the fragment's own view.
     */
    private fun refreshEmeraldFragmentIfNeeded() {
        (supportFragmentManager.findFragmentByTag(EmeraldFragment.TAG) as? EmeraldFragment)
            ?.let { fragment ->
                fragment.view
                    ?.rootView
                    ?.let { fragment.setContent(it) }
            }
    }

    /**
     * Public hook that re-renders the Emerald screen, for example after the subscription state
     * changes; when that screen is not showing it does nothing.
     */
    fun refreshContent() {
        refreshEmeraldFragmentIfNeeded()
    }

    companion object  {

        /**
         * Request code used when SettingsFragment starts EditProfileActivity; checked together
         * with the result code in onActivityResult.
         */
        const val PROFILE_EDIT_REQ_CODE = 600
        const val PROFILE_EDIT_RES_CODE = 601

        /**
         * Key of an int extra on the launching intent that holds a RedirectToFragment ordinal; it
         * is read and then removed in SettingsFragment.onViewCreated.
         */
        const val EXTRAS_REDIRECT_TO = "com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO"
    }

    /**
     * Allows specifying which portion of the settings page should
     * be shown.
     */
    enum class RedirectToFragment {
        /**
         * Ordinal 0. The extra stores ordinals, so reordering these constants changes what
         * existing intents mean.
         */
        EMERALD,
        /**
         * Ordinal 1, the default used when the extra is missing.
         */
        NONE
    }

    /**
     * Root settings list. It shows or hides login-only rows, binds click actions and handles the
     * Emerald redirect.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        /**
         * Keys are resolved through the application context when the field is initialised, before
         * the fragment is attached, so the fragment's own getString is not used here.
         */
        private val headerKeyHideNotLoggedIn: Array<String> = ImgurApplication.getAppContext().let { appContext ->
            arrayOf(
                appContext.getString(R.string.pref_setting_mature),
                appContext.getString(R.string.pref_setting_edit_profile),
                appContext.getString(R.string.pref_setting_signout),
                appContext.getString(R.string.pref_setting_messaging),
                appContext.getString(R.string.pref_setting_manage_muted_users))
        }

        /**
         * When already logged in, the Emerald transaction is committed right away. Otherwise the
         * account chooser runs first, and only a successful login reveals the login-only rows and
         * pushes the fragment. The login callback can arrive after the activity has saved its
         * state, where commit() would throw, so that branch uses commitAllowingStateLoss.
         */
        private fun navigateToEmeraldFragment() {
            val isLoggedIn: Boolean = ImgurApplication.component().imgurAuth().isLoggedIn
            if (isLoggedIn) {
                transitionToEmeraldFragment()
                        ?.commit()
            } else {
                // Throws if the fragment is no longer attached to an activity when the row is
                // tapped or the redirect runs.
                AccountUtils.chooseAccount(activity!!, object : AccountUtils.Listener{
                    override fun onLoginCompleted(isLoggedIn: Boolean) {
                        if (isLoggedIn) {
                            updateHeadersVisibility(isLoggedIn)

                            transitionToEmeraldFragment()
                                    ?.commitAllowingStateLoss()
                        }
                    }
                }, 13, OnboardingAnalytics.Source.EMERALD)
            }
        }

        /**
         * Returns null when detached, so callers commit only through safe calls. addToBackStack
         * makes back return to the root list instead of closing the activity.
         */
        private fun transitionToEmeraldFragment(): FragmentTransaction? {
            return activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(
                            R.id.settings_container,
                            EmeraldFragment(),
                            EmeraldFragment.TAG
                    )
                    ?.addToBackStack(null)
        }

        /**
         * Sets each login-only row's visibility to the login flag; keys missing from the XML are
         * skipped.
         */
        private fun updateHeadersVisibility(isLoggedIn: Boolean) {
            headerKeyHideNotLoggedIn.forEach { headerKey ->
                findPreference<Preference>(headerKey)?.isVisible = isLoggedIn
            }
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the settings from an XML resource
            setPreferencesFromResource(R.xml.settings_pref, rootKey)

            findPreference<Preference>(getString(R.string.pref_setting_debug_drawer))?.apply {
                isVisible = false
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    if (activity is ImgurBaseActivity) {
                        //cut: (activity as ImgurBaseActivity).debugDrawer?.openDrawer()
                    }
                    true
                }
            }

            // Show the logged-in only headers
            val isLoggedIn: Boolean = ImgurApplication.component().imgurAuth().isLoggedIn

            // Recomputed every time the preferences are created, so a recreated screen reflects
            // the current login state.
            updateHeadersVisibility(isLoggedIn)

            // hide the GDPR consent setting if the user's not in a GDPR region
            val gdprManager: GdprManager = ImgurApplication.getInstance().gdprManager
            // The consent row stays visible only inside a GDPR region.
            if (!gdprManager.isInGdprRegion()) {
                findPreference<Preference>(getString(R.string.pref_setting_gdpr_consent))?.isVisible = false
            }

            //Setup edit profile preference
            findPreference<Preference>(getString(R.string.pref_setting_edit_profile))?.setOnPreferenceClickListener {
                val intent = Intent(activity, EditProfileActivity::class.java)
                // Started from the activity rather than the fragment, so the result arrives in
                // SettingsActivity.onActivityResult with request code 600.
                activity?.startActivityForResult(intent, PROFILE_EDIT_REQ_CODE)
                // Must follow startActivityForResult for the slide-in and fade-out animation to
                // apply to this transition.
                activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out)
                return@setOnPreferenceClickListener true
            }

            // Setup manage muted users preference
            findPreference<Preference>(getString(R.string.pref_setting_manage_muted_users))?.setOnPreferenceClickListener {
                // Handled here, so the tap is consumed.
                MutedUsersListActivity.start(activity)
                return@setOnPreferenceClickListener true
            }

            // Opens the given url when the preference is clicked
            val bindUrlPreference: (Preference, String) -> Unit = { preference, url ->
                preference.setOnPreferenceClickListener {
                    // Each tap parses the bound URL again and returns true to mark the click
                    // handled.
                    WebViewActivity.startWebView(Uri.parse(url))
                    true
                }
            }

            // Setup terms of service preference
            findPreference<Preference>(getString(R.string.pref_setting_tou))?.apply {
                val url = getString(R.string.terms_of_service_url)
                bindUrlPreference(this, url)
            }
            // Setup privacy policy preference
            findPreference<Preference>(getString(R.string.pref_setting_privacy_policy))?.apply {
                val url = getString(R.string.privacy_policy_url)
                bindUrlPreference(this, url)
            }
            // Setup ccpa preference
            findPreference<Preference>(getString(R.string.pref_setting_ccpa))?.apply {
                val url = getString(R.string.ccpa_url)
                bindUrlPreference(this, url)
            }
            // Setup help preference
            findPreference<Preference>(getString(R.string.pref_setting_help))?.apply {
                // This value is a literal, while the other three URLs come from string resources.
                val url = "http://help.fenbelio.com"
                bindUrlPreference(this, url)
            }

            //Attribution
            findPreference<Preference>(getString(R.string.pref_setting_about))?.setOnPreferenceClickListener {
                // With no activity the listener returns false, so the click is not consumed and no
                // dialog appears.
                when (activity) {
                    null -> return@setOnPreferenceClickListener false
                    else -> {
                        val builder: LicensesDialog.Builder = LicensesDialog.Builder(activity!!)
                        // The title combines the app name suffix string with the version string
                        // from AppUtils.
                        val title: String = String.format("Imgur%s v%s",
                                getString(R.string.app_name_suffix),
                                AppUtils.getAppVersionCodeString(activity!!)
                        )

                        // The licence list comes from the raw notices resource.
                        builder.setTitle(title).setNotices(R.raw.notices).build().show()
                        return@setOnPreferenceClickListener true
                    }
                }
            }

            //Signout
            findPreference<Preference>(getString(R.string.pref_setting_signout))?.setOnPreferenceClickListener {
                // Sign-out needs confirmation: only the positive button runs SignOutClickListener,
                // and cancel just dismisses the dialog.
                AlertDialog.Builder(activity!!, R.style.ImgurAlertDialogStyle)
                        .setTitle(R.string.pref_logout)
                        .setMessage(R.string.signout_confirmation)
                        .setPositiveButton(R.string.yes_sign_out, SignOutClickListener(activity!!))
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                return@setOnPreferenceClickListener true
            }

            // Setup Imgur Emerald
            findPreference<Preference>(getString(R.string.pref_setting_imgur_emerald))?.setOnPreferenceClickListener {
                // Login is checked inside navigateToEmeraldFragment, so this row works for
                // logged-out users too.
                navigateToEmeraldFragment()
                return@setOnPreferenceClickListener true
            }
        }

        /**
         * Child fragments replace the action bar title, so it is restored whenever this list
         * becomes visible again, for example after back from a child screen.
         */
        override fun onResume() {
            super.onResume()
            // Returns early if the fragment is detached or the host activity is not an
            // AppCompatActivity.
            if (activity == null || activity !is AppCompatActivity) {
                return
            }
            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.settings)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // A non-null saved state means re-creation, for example after rotation, and the
            // redirect must not run a second time.
            if (savedInstanceState == null) {
                // ensure we don't open the extra view on a rotation
                var intExtraRedirectToFragment: Int = RedirectToFragment.NONE.ordinal
                if (activity != null && activity!!.intent != null) {
                    // Example: an extra of 0 selects EMERALD and opens that screen; a missing
                    // extra gives 1, which is NONE. The values() lookup throws for any stored
                    // value outside 0..1.
                    intExtraRedirectToFragment = activity!!.intent.getIntExtra(
                            EXTRAS_REDIRECT_TO,
                            RedirectToFragment.NONE.ordinal
                    )
                }
                //Clear the intent extra so it's not reused if re-created.
                activity?.intent?.removeExtra(EXTRAS_REDIRECT_TO)

                // Removing the extra first means a later re-creation without saved state still
                // cannot redirect again.
                when (RedirectToFragment.values()[intExtraRedirectToFragment]) {
                    RedirectToFragment.EMERALD -> {
                        navigateToEmeraldFragment()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    @KeepName
    class GeneralSettingsFragment : PreferenceFragmentCompat() {
        /**
         * The wifi-only switch is enabled only while animated grid is on. Its initial state is
         * read from shared preferences, and later toggles are handled by
         * AnimatedGridChangeListener.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the settings from an XML resource
            setPreferencesFromResource(R.xml.pref_general, rootKey)
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.general_settings_title)
            }
            val restrictAnimatedGridToWifiPreference: SwitchPreferenceCompat? = findPreference(getString(R.string.pref_restrict_animated_grid_to_wifi_key))
            val enableAnimatedGridPreference: SwitchPreferenceCompat? = findPreference(getString(R.string.pref_enable_animated_grid_key))
            enableAnimatedGridPreference?.onPreferenceChangeListener = AnimatedGridChangeListener(restrictAnimatedGridToWifiPreference)
            val sharedPreferences: SharedPreferences = ImgurApplication.component().sharedPrefs()
            val stringId: String = ImgurApplication.component().resources().getString(R.string.pref_enable_animated_grid_key)
            // A missing key counts as enabled, so the wifi-only switch starts enabled on a fresh
            // install.
            val enabled: Boolean = sharedPreferences.getBoolean(stringId, true)
            restrictAnimatedGridToWifiPreference?.isEnabled = enabled

            initSeenStateSettings()
        }

        /**
         * Config is resolved through Koin. Both lookups use !!, so the XML must define the
         * category and the switch. The order matters: a disabled seen state hides the whole
         * category, including the switch, and only when seen state is enabled but auto-hide is not
         * does the switch alone get hidden.
         */
        private fun initSeenStateSettings() {
            val config: Config = get()
            val seenStateSettings: SeenStateSettings =
                    config.get(Config.SEEN_STATE_SETTINGS).value
            val seenStateCategory = findPreference<Preference>(getString(R.string.pref_seen_state_category_key))!! as PreferenceCategory
            val autoHideSwitch = findPreference<Preference>(getString(R.string.pref_seen_state_autohide_key))!! as SwitchPreferenceCompat
            when {
                !seenStateSettings.isSeenStateEnabled -> {
                    // Do not show seen state settings at all
                    seenStateCategory.isVisible = false
                }
                !seenStateSettings.isAutoHideEnabled -> {
                    // Do not show auto-hide switch
                    autoHideSwitch.isVisible = false
                }
                else -> {
                    // No action needed. Just show default UI
                }
            }
        }
    }

    /**
     * Passing the layout to the Fragment constructor lets super.onCreateView inflate it.
     */
    @KeepName
    class EmeraldFragment : androidx.fragment.app.Fragment(R.layout.fragment_emerald) {
        /**
         * Tracks settings views, link taps and subscribe-button taps for this screen.
         */
        private val emeraldAnalytics = EmeraldAnalytics()

        /**
         * Bolds the first occurrence of the bold substring inside the description, then turns two
         * link texts into clickable spans in the link colour. Each tap is tracked and then opened
         * in a web view.
         */
        private fun setStyledUnsubscribedDescription(descriptionTextView: TextView) {
            val context = descriptionTextView.context
            val description: String = getString(R.string.emerald_unsubscribed_description)
            val spannableString = SpannableStringBuilder(description)

            val subTitle: String = getString(R.string.emerald_unsubscribed_description_text_bold)
            // Example: description "Get Plus now" with bold text "Plus" gives start 4 and end 8.
            // If the text is absent, indexOf returns -1 and no bold span is added.
            val boldTextStart = description.indexOf(subTitle)
            val boldTextEnd = boldTextStart + subTitle.length
            if (boldTextStart >= 0) {
                spannableString.setSpan(
                        StyleSpan(Typeface.BOLD), // Span to add
                        boldTextStart, // Start of the span (inclusive)
                        boldTextEnd, // End of the span (exclusive)
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                ) // Do not extend the span when text add later
            }

            val listener: (String, String) -> Unit = { text, url ->
                run {
                    emeraldAnalytics.trackSettingsLinkClicked(text, url)
                    WebViewActivity.startWebView(Uri.parse(url))
                }
            }

            val linkColor = ContextCompat.getColor(context, R.color.green_imgur)
            spannableString.setClickableUrl(
                    description,
                    getString(R.string.emerald_unsubscribed_description_link_text_1),
                    getString(R.string.emerald_unsubscribed_description_link_url_1),
                    listener,
                    linkColor
            )
            spannableString.setClickableUrl(
                    description,
                    getString(R.string.emerald_unsubscribed_description_link_text_2),
                    getString(R.string.emerald_unsubscribed_description_link_url_2),
                    listener,
                    linkColor
            )
            descriptionTextView.text = spannableString
            descriptionTextView.isClickable = true
            // LinkMovementMethod is needed for clickable spans in a TextView to receive taps.
            descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * The subscribed state hides the subtitle and the subscribe button, sets the subscribed
         * title, and makes a single link in the description clickable; tapping it is tracked and
         * opened in a web view.
         */
        private fun showSubscribedContent(context: Context, contentView: View) {
            // Title
            contentView.findViewById<TextView>(R.id.fr_emerald_title)!!
                    .setText(context.getText(R.string.emerald_subscribed_title))

            // Subtitle
            contentView.findViewById<TextView>(R.id.fr_emerald_subtitle)!!.visibility = View.GONE

            // Button
            contentView.findViewById<TextView>(R.id.fr_emerald_btn)!!.visibility = View.GONE

            // Description
            val linkText = context.getString(R.string.emerald_subscribed_description_link_2)
            val linkUrl = context.getString(R.string.emerald_subscribed_description_link_2_url)
            val clickableLinks: MutableList<Pair<String, String>> = ArrayList()
            clickableLinks.add(Pair(linkText, linkUrl))
            contentView.findViewById<TextView>(R.id.fr_emerald_description)!!.linkify(
                    context.getString(R.string.emerald_subscribed_description),
                    clickableLinks,
                    R.color.green_imgur, false
            ) { clickText, url ->
                emeraldAnalytics.trackSettingsLinkClicked(clickText, url)
                WebViewActivity.startWebView(Uri.parse(url))
            }
        }

        /**
         * Visibility is set back to VISIBLE explicitly because setContent can run again on the
         * same views after the subscribed state hid them.
         */
        private fun showUnsubscribedContent(context: Context, contentView: View) {
            // Title
            contentView.findViewById<TextView>(R.id.fr_emerald_title)!!
                    .setText(context.getText(R.string.emerald_unsubscribed_title))

            // Subtitle
            contentView.findViewById<TextView>(R.id.fr_emerald_subtitle)!!.visibility = View.VISIBLE

            // Button
            contentView.findViewById<TextView>(R.id.fr_emerald_btn)!!.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // The analytics event records the button's current label and the settings
                    // source before the registration page opens.
                    emeraldAnalytics.trackSubscribeButtonClicked(text.toString(), EmeraldAnalytics.Source.SETTINGS)
                    WebViewActivity.startWebView(Uri.parse(it.context.getString(R.string.coil_register_url)))
                }
            }

            // Description
            contentView.findViewById<TextView>(R.id.fr_emerald_description)!!.apply {
                setStyledUnsubscribedDescription(this)
            }
        }

        /**
         * Sets the title, inflates through the constructor layout, fills the content and tracks a
         * view. This runs each time the view is recreated, including after returning from the back
         * stack.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.prefs_category_imgur_emerald)
            }

            val retView: View? = super.onCreateView(inflater, container, savedInstanceState)
            retView?.rootView?.let {
                setContent(it)
            }
            emeraldAnalytics.trackSettingsViewed()
            return retView
        }

        /**
         * The branch depends on AdsFeatureFlags.isUserSubscribed at call time. Nothing is drawn
         * while the fragment is detached.
         */
        fun setContent(contentView: View) {
            activity?.let {
                if (AdsFeatureFlags.isUserSubscribed()) {
                    showSubscribedContent(it, contentView)
                } else {
                    showUnsubscribedContent(it, contentView)
                }
            }
        }

        companion object {
            /**
             * Used both when the fragment is added and when refreshEmeraldFragmentIfNeeded looks
             * it up; its value is "EmeraldFragmentTag".
             */
            val TAG : String = EmeraldFragment::class.java.simpleName + "Tag"
        }
    }

    @KeepName
    class NotificationPreferenceFragment : PreferenceFragmentCompat() {
        // implement the notification preference change listener
        private val sNotifPrefListener: Preference.OnPreferenceChangeListener = NotificationPrefChangeListener()

        /**
         * All six notification switches share one change listener. For logged-out users four of
         * them are removed, while the reactivation and points switches stay. Current notification
         * settings are then pushed through AppboyHelper on every creation.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the settings from an XML resource
            setPreferencesFromResource(R.xml.pref_notification, rootKey)
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.prefs_category_notifications)
            }
            val reactivationPushEnabledPushPref: Preference? = findPreference(getString(R.string.key_reactivation_enabled))
            val newPostNotificationsPref: Preference? = findPreference(getString(R.string.key_post_comment))
            val commentReplyNotificationPref: Preference? = findPreference(getString(R.string.key_comment_reply))
            val droplrPointsNotificationsPref: Preference? = findPreference(getString(R.string.key_points_notifications))
            val giftNotificationsPref: Preference? = findPreference(getString(R.string.key_gifts_notifications))
            val miscNotificationsPref: Preference? = findPreference(getString(R.string.key_misc_notifications))

            reactivationPushEnabledPushPref?.onPreferenceChangeListener = sNotifPrefListener
            newPostNotificationsPref?.onPreferenceChangeListener = sNotifPrefListener
            commentReplyNotificationPref?.onPreferenceChangeListener = sNotifPrefListener
            droplrPointsNotificationsPref?.onPreferenceChangeListener = sNotifPrefListener
            giftNotificationsPref?.onPreferenceChangeListener = sNotifPrefListener
            miscNotificationsPref?.onPreferenceChangeListener = sNotifPrefListener

            val imgurAuth: ImgurAuth = ImgurApplication.component().imgurAuth()
            if (!imgurAuth.isLoggedIn) {
                // remove the notification preferences that need a logged in user
                preferenceScreen.removePreference(newPostNotificationsPref!!)
                preferenceScreen.removePreference(commentReplyNotificationPref!!)
                preferenceScreen.removePreference(miscNotificationsPref!!)
                preferenceScreen.removePreference(giftNotificationsPref!!)
            }
            // update Braze notification settings
            AppboyHelper.updateNotificationSettings(ImgurApplication.getAppContext())
        }
    }

    class MessagingPreferenceFragment : PreferenceFragmentCompat() {
        /**
         * Kept as fields so updateRelatedPrefs can reach the sub-switches after
         * onCreatePreferences has returned.
         */
        var ledPref: SwitchPreferenceCompat? = null
        var vibPref: SwitchPreferenceCompat? = null
        var soundPref: SwitchPreferenceCompat? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.pref_messaging, rootKey)
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.prefs_category_messaging)
            }

            ledPref = findPreference(getString(R.string.pref_messaging_blink_led_enabled))
            vibPref = findPreference(getString(R.string.pref_messaging_vibration_enabled))
            soundPref = findPreference(getString(R.string.pref_messaging_sound_enabled))
            val msgPref: SwitchPreferenceCompat? = findPreference(getString(R.string.pref_messaging_new_notification_enabled))

            // Initially sync state of sub prefs with the parent pref
            updateRelatedPrefs(MessagingHelper.isMessageNotificationEnabled())

            // Returning true lets the new master value be saved, while the sub-switches follow it
            // right away.
            msgPref?.setOnPreferenceChangeListener { preference, newValue ->
                val enabled = newValue as Boolean
                updateRelatedPrefs(enabled)
                true
            }

        }

        /**
         * Only enables or disables the sub-switches; their checked values stay as they are.
         */
        fun updateRelatedPrefs(enabled: Boolean) {
            ledPref?.isEnabled = enabled
            vibPref?.isEnabled = enabled
            soundPref?.isEnabled = enabled
        }
    }

    @KeepName
    class MatureToggleFragment : PreferenceFragmentCompat() {
        // implement the mature toggle preference change listener
        private val sBindPreferenceSummaryToValueListener: Preference.OnPreferenceChangeListener = BindPreferenceSummaryToValueListener()

        /**
         * The mature-content switch gets BindPreferenceSummaryToValueListener as its change
         * listener.
         */
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the settings from an XML resource
            setPreferencesFromResource(R.xml.pref_mature_toggle, rootKey)
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.prefs_mature_content)
            }
            val showMature: SwitchPreferenceCompat? = findPreference(getString(R.string.pref_show_mature_key))
            showMature?.onPreferenceChangeListener = sBindPreferenceSummaryToValueListener
        }
    }

    @KeepName
    class FeedbackFragment : PreferenceFragmentCompat() {
        /**
         * Kept so that the log-writing callbacks can re-enable the bug report row.
         */
        internal var helpPref: Preference? = null
        /**
         * Holds the pending log-file write so a new request or onDestroy can dispose it.
         */
        private var logFileWriteSubscription: Disposable? = null

        /**
         * Any earlier pending log write is disposed first, so only one observer is active. With
         * logs, the observer goes to FeedbackUtils.getLogFile; on success it opens an email
         * chooser with the log file, and on error it logs the failure and shows a toast with the
         * error message. Both paths re-enable the row. Without logs, the chooser opens at once
         * with no attachment.
         */
        private fun sendEmail(attachLogs: Boolean) {
            RxUtils.safeDispose(logFileWriteSubscription)
            when (attachLogs) {
                true -> {
                    logFileWriteSubscription = object : DisposableSingleObserver<File>() {
                        override fun onSuccess(logFile: File) {
                            helpPref?.isEnabled = true
                            // When the fragment is detached by the time the file is ready, no
                            // chooser opens, but the row is still re-enabled.
                            activity?.let {
                                startActivity(Intent.createChooser(
                                        FeedbackUtils.getEmailIntent(it, logFile),
                                        getString(R.string.email_chooser_text)))
                            }
                        }

                        override fun onError(error: Throwable) {
                            Timber.d(error, "Error trying to write logs to disk")
                            helpPref?.isEnabled = true
                            Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                        }
                    }.also { FeedbackUtils.getLogFile(it) }
                }
                else -> {
                    activity?.let {
                        startActivity(Intent.createChooser(
                                FeedbackUtils.getEmailIntent(it, null),
                                getString(R.string.email_chooser_text)))
                    }
                }
            }
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the settings from an XML resource
            setPreferencesFromResource(R.xml.pref_feedback, rootKey)
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.prefs_category_feedback)
            }

            // The !! means the feedback XML must define the bug report key.
            helpPref = findPreference<Preference>(getString(R.string.pref_report_bug_key))!!.apply {
                onPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // Disabled to stop repeated taps while the log file is written, and turned
                    // back on in onSuccess or onError.
                    helpPref?.isEnabled = false
                    sendEmail(true)
                    true
                }
            }

            // Plain feedback sends no logs, so it does not disable any row.
            findPreference<Preference>(getString(R.string.pref_feedback_key))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                sendEmail(false)
                true
            }
        }

        /**
         * Disposing here stops the log callbacks from touching a destroyed fragment; helpPref is
         * cleared afterwards.
         */
        override fun onDestroy() {
            RxUtils.safeDispose(logFileWriteSubscription)
            helpPref = null
            super.onDestroy()
        }
    }

    @KeepName
    class GdprConsentPreferenceFragment : PreferenceFragmentCompat(), DialogInterface.OnDismissListener {
        private var targetAddsDisabled: SwitchPreferenceCompat? = null

        // implement the GDPR preference change listener
        private val sGdprPrefListener: Preference.OnPreferenceChangeListener =
            object : Preference.OnPreferenceChangeListener {
                // Returns false for every change, so the switch never flips by itself. Its checked
                // state is set only from the consent manager, in onCreatePreferences and
                // onDismiss. A change to the targeting toggle opens the consent dialog with this
                // fragment as its dismiss listener.
                override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
                    // launch the consent dialog if the changed preference is the toggle
                    if (activity?.getString(R.string.key_target_adds_disabled).equals(preference.key)) {
                        val appInstance: ImgurApplication = ImgurApplication.getInstance()
                        appInstance.getGdprManager().showGdprConsentDialog(
                                activity!!.supportFragmentManager,
                                this@GdprConsentPreferenceFragment)
                    }
                    return false
                }
            }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Load the settings from an XML resource
            setPreferencesFromResource(R.xml.pref_gdpr_consent, rootKey)
            if (activity != null && activity is AppCompatActivity) {
                (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.prefs_category_gdpr_consent)
            }
            targetAddsDisabled = findPreference(getString(R.string.key_target_adds_disabled))
            val appInstance: ImgurApplication = ImgurApplication.getInstance()
            // The !! means the XML must contain the targeting switch; it starts from the manager's
            // stored consent status.
            targetAddsDisabled!!.isChecked = appInstance.getGdprManager().consentStatusEnabled
            targetAddsDisabled!!.onPreferenceChangeListener = sGdprPrefListener
        }

        // Dismiss listener is emitted when the consent dialog closes
        override fun onDismiss(dialog: DialogInterface) {
            // Once the consent dialog closes, the switch is read again from the manager, so it
            // shows whatever the user chose in the dialog.
            targetAddsDisabled?.run {
                isChecked = ImgurApplication.getInstance()
                        .getGdprManager()
                        .consentStatusEnabled
            }
        }
    }
}
