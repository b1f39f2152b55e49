/*
 * Hosts the post preview screen as a navigation destination and routes outside events into its
 * view. On creation it registers a back handler, consumes the launching activity's intent (an app
 * shortcut or a share from another app) and listens for tag-selection results. Once the view
 * exists, it checks login and either starts the view with the fragment arguments or asks the user
 * to log in first. Shared files are turned into local paths and stored in the back stack saved
 * data of the current entry. Events are forwarded only when the root view is a
 * PostPreviewDestinationView.
 */
package com.fenbelio.mobile.destinations.newpostpreview.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.ViewPostPreviewDestinationFragmentBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.view.PostPreviewDestinationView
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import files.FileUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Fragment holder for the post preview view. */
class PostPreviewDestinationFragment : BaseNavDestinationFragment(), KoinComponent {
    override val locationName: String get() = LOCATION_NAME_STRING

    // Copy uri from content to file and then get the path (only if it is content scheme).
    private fun getPathListFromSendToIntent(uris: List<Uri?>?): List<String> =
        uris?.filterNotNull()?.mapNotNull {
            // Content-scheme uris are first copied to a file, and that file's URI is parsed again
            // so its path can be read. Uris with other schemes, such as file, are used as given.
            val uri = if (it.scheme == "content") {
                try {
                    FileUtils.uriToFile(it, requireActivity())?.let { parsedFile -> Uri.parse(parsedFile.toURI().toString()) }
                } catch (e: Exception) {
                    // A failed copy is reported, and only that uri is dropped; the rest of the
                    // list is still converted.
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
                    null
                }
            } else {
                it
            }

            uri?.let { validUri -> validUri.path.toString() }
        } ?: listOf()

    private fun handleActivityIntent() {
        with(requireActivity().intent) {
            if (this != null) {
                // A shortcut launch only logs analytics. Clearing data means a later onCreate on
                // the same activity intent does not log the event again.
                if (data?.toString() == "imgur://com.fenbelio.mobile.action.CREATION_APP_SHORTCUT") {
                    CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.APP_SHORTCUT)
                    data = null
                } else if (action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE) {
                    CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.EXTERNAL_APP)
                    // ACTION_SEND carries one uri, possibly null, wrapped in a list.
                    // ACTION_SEND_MULTIPLE carries a list that may itself be null, which
                    // getPathListFromSendToIntent turns into an empty list.
                    val sendUris = when (action) {
                        Intent.ACTION_SEND -> {
                            listOf(getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
                        }

                        else -> {
                            getParcelableArrayListExtra<Uri?>(Intent.EXTRA_STREAM)
                        }
                    }
                    val pathList = getPathListFromSendToIntent(sendUris)
                    // The stream extra is removed after it is read, so the same shared files are
                    // not read from this intent again.
                    removeExtra(Intent.EXTRA_STREAM)
                    val backStackSavedData = get<BackStackSavedData>()
                    // The paths are handed on through the current back stack entry's saved data
                    // under this key, not through fragment arguments.
                    backStackSavedData.setCurrentEntrySavedData("BACKSTACK_LIST_ENTRY_URI", pathList)
                }
            }
        }
    }

    override fun getDestinationView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        val binding = ViewPostPreviewDestinationFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered enabled and tied to this fragment's lifecycle. When it runs, it stays
        // enabled only while the view is a PostPreviewDestinationView.
        requireActivity().onBackPressedDispatcher.addCallback(this, true) {
            val destView = view
            if (destView is PostPreviewDestinationView) {
                // Back becomes the view's cancel action, and the default back navigation does not
                // run while this callback stays enabled.
                destView.onCancelButtonClicked()
                isEnabled = true
            } else {
                isEnabled = false
            }
        }

        // The intent is handled on each fragment creation, before onViewCreated runs.
        handleActivityIntent()

        // Listen for result from selecting a tag
        setFragmentResultListener("TAG_SELECTION_REQUEST_KEY") { _, bundle ->
            bundle.getSerializable("TAG_SELECTION_RESULT_KEY")?.let { resultObj ->
                (resultObj as? Pair<*, *>)?.let {
                    // The view is read when the result arrives. If no PostPreviewDestinationView
                    // is attached, the tag is dropped, but the result is still cleared below.
                    val destView = view
                    if (destView is PostPreviewDestinationView) {
                        destView.onNewTagSelected(it.first.toString(), it.second.toString())
                    }
                }
            }

            // Either way, clear the result since we've consumed it
            clearFragmentResult("TAG_SELECTION_REQUEST_KEY")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imgurAuth = ImgurApplication.component().imgurAuth()
        // Logged-in users start the view at once. Otherwise the account chooser callback decides
        // later, using the view passed to onViewCreated, which stays captured until the chooser
        // answers.
        if (imgurAuth.isLoggedIn) {
            (view as? PostPreviewDestinationView)?.onDestinationViewCreated(arguments)
        } else {
            // Ask the user to log in first; leave the flow if they don't
            AccountUtils.chooseAccount(
                requireActivity(),
                { loggedIn ->
                    if (loggedIn) {
                        (view as? PostPreviewDestinationView)?.onDestinationViewCreated(arguments)
                    } else {
                        (view as? PostPreviewDestinationView)?.leavePostCreationFlow()
                    }
                },
                16,
                OnboardingAnalytics.Source.CREATION
            )
        }
    }

    companion object {
        const val KEY_OPEN_MEMEGEN = "KEY_OPEN_MEMEGEN"
        const val KEY_POST_PREVIEW_UPDATE_POST = "POST_PREVIEW_UPDATE_POST"
        const val KEY_POST_PREVIEW_DELETE_POST = "KEY_POST_PREVIEW_DELETE_POST"

        /**
         * Puts the tag name under EXTRAS_AUTOSET_TAG_DATA in the arguments that onViewCreated
         * later hands to the view, issues the navigation request, and then logs a featured-tag
         * upload start.
         */
        fun startWithTag(navSystem: NavSystem, tagName: String) {
            val args = bundleOf(EXTRAS_AUTOSET_TAG_DATA to tagName)
            navSystem.navigateTo(NavDestination.POST_PREVIEW)
                .withArguments(args)
                .executeNavRequest()
            CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.FEATURED_TAG)
        }
    }
}
