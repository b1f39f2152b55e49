/*
 * Lets the user pick a messaging recipient by typing a name, then either opens a conversation or
 * returns the chosen name to the caller. Text typed into the search field goes to the view model.
 * The view model's LiveData of request states decides which of three views is visible (loading
 * spinner, result list or empty message) and what the adapter shows. A tapped row is looked up in
 * userList, a copy of the shown results kept in step with the adapter. Any text shared in through
 * ACTION_SEND is passed on together with the selected name.
 */
package com.fenbelio.mobile.messaging.usersearch.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.databinding.SearchUserActivityBinding
import com.fenbelio.mobile.destinations.messaging.presentation.ConversationDestinationFragment
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.notifications.NotificationsHelper
import com.fenbelio.mobile.search.UserViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.AnimationUtils
import com.fenbelio.mobile.util.RxUtils
import com.fenbelio.mobile.util.SnackbarUtils

import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

class UserSearchActivity : ImgurBaseActivity() {

    private val viewModel by lazy { ViewModelProvider(this)[UserSearchViewModel::class.java] }
    private lateinit var binding: SearchUserActivityBinding

    // If text was shared from a third party app
    private var sharedText: String? = null

    private var userSearchDisposable: Disposable? = null
    /**
     * Row positions from the adapter are looked up here, not in adapter.itemList. This list is
     * refilled on each non-empty success and, before any successful search, copied from the
     * adapter in onResume.
     */
    private val userList = ArrayList<UserViewModel>()

    private val userSearchDiffCallback by lazy { UserSearchDiffCallback() }
    private val adapter by lazy {
        UserSearchAdapter {
            // The listener gets a raw adapter position, which can be -1 when the holder is no
            // longer bound. Anything outside 0 until userList.size is ignored and the activity
            // stays open.
            if (it >= 0 && it < userList.size) {
                val user = userList[it]
                // callingActivity is null when the screen is launched with startActivity, as
                // start() does, so the conversation screen opens directly. Otherwise the name and
                // shared text are handed back as a result under RESULT_USER_SELECTED.
                if (callingActivity == null) { // started activity normally
                    ConversationDestinationFragment.navigateTo(this, user.name, sharedText)
                } else { // started for result
                    val resultIntent = Bundle().apply {
                        putString("messaging_user_name", user.name)
                        putString("messaging_conversation_text", sharedText)
                    }
                    Intent().apply {
                        putExtras(resultIntent)
                    }.let {
                        setResult(RESULT_USER_SELECTED, it)
                    }
                }
                // Both branches close the search screen once a user is picked.
                finish()
            }
        }
    }

    override fun checkForAppOpenAnalytics() {
        val intent = this.intent
        val isShareAction = intent?.action == Intent.ACTION_SEND
        // A share intent is counted as an open by sharing only when it arrives while the app is
        // not in the foreground. Every other launch uses the base class tracking.
        if (!NotificationsHelper.isAppInForeground() && isShareAction) {
            LifecycleAnalytics.trackApplicationOpenedByUser(LifecycleAnalytics.AppOpenMethod.SHARE_TO_APP)
        } else {
            super.checkForAppOpenAnalytics()
        }
    }

    private fun getSharedText(intent: Intent) {
        val action = intent.action
        val type = intent.type
        // Both the action and a non-null MIME type are required. Otherwise sharedText stays null
        // and no share is reported.
        if (action == Intent.ACTION_SEND && type != null) {
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
            ShareUtils.reportShareToImgurChat(referrer, intent)
        }
    }

    private fun initTextView() {
        binding.searchInput.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field makes no request. It only brings the list view back, still
                // holding the last results.
                if (charSequence.isNullOrEmpty()) {
                    showUsersList()
                    return
                }

                // Each change that leaves text in the field forwards the full current string. No
                // debouncing happens here.
                viewModel.onTextChanged(charSequence.toString())
            }
        })
    }

    private fun maybeAskToLogin() {
        // Prompts for an account when nobody is signed in. If that login fails, onLoginFailed
        // closes this screen.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(this, null, 8, OnboardingAnalytics.Source.ACTION_CHAT)
        }
    }

    private fun onUserListUpdated(requestState: RequestState<List<UserViewModel>, String?>) {
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                val list = requestState.successData
                // An empty success shows the empty message but leaves userList and the adapter
                // untouched, so the old rows are only hidden.
                if (list.isEmpty()) {
                    showEmptyView()
                } else {
                    showUsersList()
                    userList.apply {
                        clear()
                        addAll(list)
                    }

                    // The diff must be taken against the adapter's list before that list is
                    // replaced. Computed afterwards, it would compare the new list with itself and
                    // dispatch no changes.
                    val diffResult = userSearchDiffCallback.calculateDiffResult(adapter.itemList, list)
                    adapter.itemList.apply {
                        clear()
                        addAll(list)
                    }
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
            RequestState.State.LOADING -> showLoadingIndicator()
            // The error is shown as a snackbar, and the list view comes back with whatever results
            // it held before.
            RequestState.State.ERROR -> {
                Timber.e(requestState.errorData, "Error fetching user list")
                showUserSearchError(requestState.errorData)
                showUsersList()
            }
            else -> {}
        }
    }

    private fun showEmptyView() {
        // runOnUiThread runs the block at once on the main thread and posts it otherwise, so these
        // view helpers can be called from any thread.
        runOnUiThread {
            AnimationUtils.fadeOutAndSetGone(binding.loadingProgressbar)
            AnimationUtils.fadeOutAndSetGone(binding.recyclerview)
            AnimationUtils.fadeIn(binding.emptyResultsTextview)
        }
    }

    private fun showLoadingIndicator() {
        runOnUiThread {
            AnimationUtils.fadeOutAndSetGone(binding.recyclerview)
            AnimationUtils.fadeOutAndSetGone(binding.emptyResultsTextview)
            AnimationUtils.fadeIn(binding.loadingProgressbar)
        }
    }

    private fun showUserSearchError(errorMessage: String?) {
        runOnUiThread {
            SnackbarUtils.showDefaultSnackbar(binding.searchInput, errorMessage, Snackbar.LENGTH_LONG)
        }
    }

    private fun showUsersList() {
        runOnUiThread {
            AnimationUtils.fadeOutAndSetGone(binding.loadingProgressbar)
            AnimationUtils.fadeOutAndSetGone(binding.emptyResultsTextview)
            AnimationUtils.fadeIn(binding.recyclerview)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        maybeAskToLogin()

        // The binding has to be inflated before the recycler view, text watcher and observer below
        // use it.
        binding = SearchUserActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getSharedText(intent)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        initTextView()

        // Observing with this activity as owner delivers states only while it is at least started,
        // and stops at destroy.
        viewModel.usersListLiveData.observe(this) {
            onUserListUpdated(it)
        }
    }

    override fun onDestroy() {
        RxUtils.safeDispose(userSearchDisposable)
        super.onDestroy()
    }

    override fun onLoginFailed() {
        super.onLoginFailed()
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Until a search succeeds, selections refer to the items the adapter already shows
        if (!viewModel.userHasPerformedSuccessfulSearch) {
            // For instance, after returning to this screen with three rows shown, a tap at
            // position 2 resolves to the third of them even though no search has run.
            userList.clear()
            userList.addAll(adapter.itemList)
        }
    }

    companion object {
        /**
         * Result code for a caller that started this screen for a result. The extras are
         * messaging_user_name and messaging_conversation_text.
         */
        const val RESULT_USER_SELECTED = 200

        /**
         * Launches without asking for a result, so a selection opens the conversation screen.
         */
        fun start(context: Context) =
            context.startActivity(Intent(context, UserSearchActivity::class.java))
    }
}
