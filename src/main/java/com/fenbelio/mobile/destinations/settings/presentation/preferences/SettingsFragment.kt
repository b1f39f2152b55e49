/*
 * Builds the settings screen from the XML preference resource and wires a click listener onto each
 * preference it finds, showing or hiding entries by login state, build type, consent state and
 * stored appreciation links. Clicks lead to one of four places: the shared NavSystem, in-app web
 * views, dialogs, or child preference fragments swapped into the settings container with a
 * back-stack entry. The Emerald entry runs a small state machine: it navigates, opens a purchase,
 * or asks the user to log in and then retries itself. onViewCreated can start that Emerald flow
 * once from a redirect argument, and onResume restores the parent's title each time the screen
 * shows again.
 */
package com.fenbelio.mobile.destinations.settings.presentation.preferences

import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.destinations.debug.presentation.DebugFragment
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.engine.ads.gdpr.ConsentDialogListener
import com.fenbelio.mobile.engine.ads.gdpr.ConsentManager
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.db.objectbox.ImgurBox
import com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity
import com.fenbelio.mobile.engine.db.objectbox.model.AppreciationEntity_
import com.fenbelio.mobile.engine.emerald.EmeraldSettings
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AppUtils
import de.psdev.licensesdialog.LicensesDialog
import io.objectbox.query.QueryBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Fragment for the app's settings screen.
 */
class SettingsFragment : PreferenceFragmentCompat(), KoinComponent {

    /**
     * Resolved from Koin on first use, so it is not looked up until a click or redirect needs to
     * navigate.
     */
    private val navSystem: NavSystem by lazy { get() }
    /**
     * Keys of the preferences that only make sense for a signed-in user. The strings are read from
     * the application context when the fragment instance is built, and updateHeadersVisibility
     * toggles each key's preference together.
     */
    private val headerKeyHideNotLoggedIn = arrayOf(
        ImgurApplication.getAppContext().getString(R.string.pref_key_mature),
        ImgurApplication.getAppContext().getString(R.string.pref_key_edit_profile),
        ImgurApplication.getAppContext().getString(R.string.pref_key_logout),
        ImgurApplication.getAppContext().getString(R.string.pref_key_messaging),
        ImgurApplication.getAppContext().getString(R.string.pref_key_blocked_users)
    )

    /**
     * Looks up the first stored appreciation entity whose username exactly matches the signed-in
     * user's, case included, so "Ab" does not match a stored "ab". It returns true only when such
     * a row exists and is not banned. A null or empty username returns false without running the
     * query.
     */
    private fun hasUserSetAppreciationLinks(): Boolean {
        val appreciationEntityBox = ImgurBox.boxStore.boxFor(AppreciationEntity::class.java)
        val usernameSafe = get<ImgurAuth>().usernameSafe
        return if (!usernameSafe.isNullOrEmpty()) {
            val appreciationEntity =
                appreciationEntityBox.query()
                    .equal(AppreciationEntity_.username, usernameSafe, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().findFirst()
            appreciationEntity != null && !appreciationEntity.isBanned
        } else {
            false
        }
    }

    /**
     * Does nothing when the fragment has no context or the context does not resolve to an
     * activity, so a click on a detached fragment is dropped. Arguments are attached only when
     * they are non-null.
     */
    private fun navigateToDestination(navDestination: NavDestination, args: Bundle? = null) {
        context?.scanForActivity()?.let {
            args?.let { navSystem.navigateTo(navDestination).withArguments(args).executeNavRequest() }
                ?: run { navSystem.navigateTo(navDestination).executeNavRequest() }
        }
    }

    /**
     * Takes one of three paths: signed in and subscribed goes to the Emerald destination, signed
     * in without a subscription starts the purchase flow tagged with the settings source, and
     * signed out opens the account chooser. After a successful login the method calls itself again
     * and now takes a signed-in path. If the login is declined, nothing further happens.
     */
    private fun navigateToEmeraldFragment() {
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            if (AdsFeatureFlags.isUserSubscribed()) {
                navigateToDestination(NavDestination.EMERALD)
            } else {
                EmeraldSettings.navigateToPurchase(EmeraldAnalytics.Source.SETTINGS)
            }
        } else {
            val context = requireContext()
            AccountUtils.chooseAccount(
                context,
                { isLogin ->
                    if (isLogin) {
                        // Reveals the account-only entries right away, because onCreatePreferences
                        // hid them while the user was signed out.
                        updateHeadersVisibility(true)

                        // Once logged in, resume the navigation to Emerald.
                        view?.post { navigateToEmeraldFragment() }
                    }
                },
                13,
                OnboardingAnalytics.Source.EMERALD
            )
        }
    }

    /**
     * Only installs the listener, and the URL is parsed when the user clicks. Returning true marks
     * the click as handled, so the preference's default handling does not also run.
     */
    private fun onClickOpenUrl(pref: Preference, url: String) {
        pref.setOnPreferenceClickListener {
            WebViewActivity.startWebView(Uri.parse(url))
            true
        }
    }

    /**
     * Keys missing from the inflated XML are skipped through the safe call rather than failing.
     */
    private fun updateHeadersVisibility(isLoggedIn: Boolean) {
        for (headerKey in headerKeyHideNotLoggedIn) {
            findPreference<Preference>(headerKey)?.isVisible = isLoggedIn
        }
    }

    /**
     * Inflation must come first, because every findPreference below returns null until the XML has
     * been set.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)

        findPreference<Preference>(getString(R.string.pref_key_dev))?.let {
            // The developer entry shows only when the FLAG_DEBUGGABLE bit is set in the app's
            // flags. With that bit set the masked value is non-zero, so the entry is visible.
            it.isVisible = (requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            it.setOnPreferenceClickListener {
                DebugFragment.navigateTo(requireActivity())
                true
            }
        }

        // Set the visibility of the following headers based on log in status
        updateHeadersVisibility(ImgurApplication.component().imgurAuth().isLoggedIn)

        // Set up the "update privacy options" option
        val shouldShowConsentUpdateOption = ConsentManager.shouldShowConsentUpdateOption()
        val optionPreference = findPreference<Preference>(getString(R.string.pref_key_update_privacy_options))
        // This only hides the entry. When the option should show, the visibility from the XML is
        // left unchanged, and the listener below is attached either way.
        if (!shouldShowConsentUpdateOption && optionPreference != null) {
            optionPreference.isVisible = false
        }
        optionPreference?.setOnPreferenceClickListener {
            // Form errors reach the user as a short toast. The message may be null.
            val onError = object : ConsentDialogListener {
                override fun onError(message: String?) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            ConsentManager.showConsentUpdateForm(requireActivity(), onError)
            true
        }

        findPreference<Preference>(getString(R.string.pref_key_edit_profile))?.let {
            it.setOnPreferenceClickListener {
                navigateToDestination(NavDestination.EDIT_PROFILE)
                true
            }
        }

        val appreciationLinksPreference = findPreference<Preference>(getString(R.string.pref_key_appreciation_links))
        // Determine if we show Appreciation Links as an option based on if they have them.
        val userHasAppreciationLinks = hasUserSetAppreciationLinks()
        if (userHasAppreciationLinks) {
            appreciationLinksPreference?.isVisible = true
            appreciationLinksPreference?.setOnPreferenceClickListener {
                navigateToDestination(NavDestination.EDIT_APPRECIATION_LINKS)
                true
            }
        } else {
            appreciationLinksPreference?.isVisible = false
        }

        findPreference<Preference>(getString(R.string.pref_key_blocked_users))?.let {
            it.setOnPreferenceClickListener {
                // Calls the NavSystem directly rather than navigateToDestination, so the activity
                // check is skipped for this entry.
                navSystem.navigateTo(NavDestination.BLOCKED_USERS_LIST).executeNavRequest()
                true
            }
        }

        // On click listeners for various settings.
        findPreference<Preference>(getString(R.string.pref_key_legal))?.let {
            onClickOpenUrl(it, getString(R.string.url_imgur_com_legal))
        }

        findPreference<Preference>(getString(R.string.pref_key_tos))?.let {
            onClickOpenUrl(it, getString(R.string.url_tos))
        }

        findPreference<Preference>(getString(R.string.pref_key_guidelines))?.let {
            onClickOpenUrl(it, getString(R.string.settings_community_guidelines_url))
        }

        findPreference<Preference>(getString(R.string.pref_key_privacy_policy))?.let {
            onClickOpenUrl(it, getString(R.string.url_imgur_com_privacy_policy))
        }

        findPreference<Preference>(getString(R.string.pref_key_ccpa))?.let {
            onClickOpenUrl(it, getString(R.string.url_imgur_com_dnsmpi))
        }

        findPreference<Preference>(getString(R.string.pref_key_cookie_policy))?.let {
            onClickOpenUrl(it, getString(R.string.url_imgur_com_cookie_policy))
        }

        findPreference<Preference>(getString(R.string.pref_key_oss_licenses))?.let {
            it.setOnPreferenceClickListener {
                // Reports the click as not handled when no activity is attached. Otherwise the
                // title is built as the literal prefix, the app name, " v" and the version code
                // string.
                activity?.let { _ ->
                    val title = String.format(
                        "Imgur%s v%s",
                        getString(R.string.app_name),
                        AppUtils.getAppVersionCodeString(requireContext())
                    )
                    LicensesDialog.Builder(requireContext())
                        .setTitle(title)
                        .setNotices(R.raw.open_source_licenses)
                        .build()
                        .show()
                    true
                } ?: false
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_logout))?.let {
            it.setOnPreferenceClickListener {
                val context = requireContext()
                // Asks for confirmation in a bottom sheet. Analytics are recorded before the
                // logout call, and both run only from the positive action. The neutral action just
                // dismisses the sheet.
                ImgurBottomSheetDialogFragment.Builder(context)
                    .title(R.string.sign_out_title)
                    .subtitle(R.string.sign_out_subtitle)
                    .positiveAction(R.string.sign_out) {
                        SettingsAnalytics.trackAccountSignedOut(true)
                        AccountUtils.logout(
                            requireContext(),
                            true
                        )
                    }
                    .neutralAction(R.string.cancel) { it.dismiss() }
                    .build()
                    .show(parentFragmentManager, "ImgurBottomSheetDialog")
                // Returns as soon as the sheet is shown, so the sign-out itself happens later from
                // the sheet's callback.
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_imgur_emerald))?.let {
            it.setOnPreferenceClickListener {
                navigateToEmeraldFragment()
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_imgur_emerald))?.let {
            it.setOnPreferenceClickListener {
                navigateToEmeraldFragment()
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_feedback))?.let {
            it.setOnPreferenceClickListener {
                // Swaps the sub-screen into the settings container and records a back-stack entry
                // named after this class, so pressing back returns here. The entries below follow
                // the same pattern.
                parentFragmentManager.beginTransaction()
                    .replace(R.id.settings_container, FeedbackFragment(), "FeedbackFragment")
                    .addToBackStack(SettingsFragment::class.java.simpleName)
                    .commit()
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_general_settings))?.let {
            it.setOnPreferenceClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.settings_container, GeneralSettingsFragment(), "GeneralSettingsFragment")
                    .addToBackStack(SettingsFragment::class.java.simpleName)
                    .commit()
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_mature))?.let {
            it.setOnPreferenceClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.settings_container, MatureToggleFragment(), "MatureToggleFragment")
                    .addToBackStack(SettingsFragment::class.java.simpleName)
                    .commit()
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_messaging))?.let {
            it.setOnPreferenceClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.settings_container, MessagingPreferenceFragment(), "MessagingPreferenceFragment")
                    .addToBackStack(SettingsFragment::class.java.simpleName)
                    .commit()
                true
            }
        }

        findPreference<Preference>(getString(R.string.pref_key_notifications))?.let {
            it.setOnPreferenceClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.settings_container, NotificationPreferenceFragment(), "NotificationPreferenceFragment")
                    .addToBackStack(SettingsFragment::class.java.simpleName)
                    .commit()
                true
            }
        }
    }

    /**
     * Runs each time the screen becomes visible again, for example after a sub-screen is popped,
     * so the title a sub-screen set is replaced. Nothing happens when the parent is not a
     * SettingsDestinationFragment.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as? SettingsDestinationFragment)?.setupTitle(R.string.settings)
    }

    /**
     * A redirect is acted on only when the view is created without saved state. Missing arguments
     * or a missing key fall back to the NONE ordinal.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ignoring restored arguments, if any, during restoration.
        if (savedInstanceState == null) {
            // Handle any redirect passed in the arguments.
            val redirectToFragmentIndex = arguments?.getInt(
                "com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO",
                SettingsDestinationFragment.RedirectToFragment.NONE.ordinal
            ) ?: SettingsDestinationFragment.RedirectToFragment.NONE.ordinal

            // Removing the key consumes the redirect. A later view creation without saved state,
            // such as after returning from a sub-screen, then reads NONE and does not redirect
            // again.
            arguments?.remove("com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO")

            // The stored integer is turned back into an enum by its ordinal, and only EMERALD
            // triggers any action.
            when (SettingsDestinationFragment.RedirectToFragment.values()[redirectToFragmentIndex]) {
                SettingsDestinationFragment.RedirectToFragment.EMERALD -> navigateToEmeraldFragment()
                else -> {
                    // Nothing to redirect to.
                }
            }
        }
    }
}
