/*
 * Shows a swipe-to-refresh list of notifications and acts as the view half of
 * NotificationsPresenter, which answers through the IView callbacks. Attaching to a window or
 * pulling to refresh calls forceDataRefresh, and onNotificationsLoaded then replaces the list,
 * switches to the empty view when needed and reports the unseen count to the legacy notifications
 * fragment. Scrolling near the end reads the page token of the last visible notification and asks
 * for the next page, with loadingList and currentPageToken blocking repeated requests. A click
 * saves the scroll position in the activity-scoped view model, passes the item to the presenter
 * and marks it read.
 */
package com.fenbelio.mobile.notifications

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.inflateStub
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.databinding.ImgurNotificationsViewBinding
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.DividerItemDecoration
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener
import com.fenbelio.mobile.util.NextPageListRecyclerViewScrollListener.OnReadyToLoadNextPageCallback
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.ViewUtils

class ImgurNotificationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), NotificationViewHolder.NotifClickListener, NotificationsPresenter.IView {
    private var presenter: NotificationsPresenter
    private val binding: ImgurNotificationsViewBinding = ImgurNotificationsViewBinding.inflate(LayoutInflater.from(context), this)
    private val layoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private val adapter: NotificationsAdapter = NotificationsAdapter(null, this)
    /**
     * Assigned only in the init block, together with presenter, and both must be set before any
     * presenter callback can arrive.
     */
    private var notificationsViewModel: NotificationsViewModel

    /**
     * Guards against overlapping next-page requests; it is cleared once a next page has been
     * added to the adapter or its fetch has failed.
     */
    private var loadingList = false
    /**
     * Token of the last page requested, so the same page is not fetched twice; cleared on refresh
     * and on a failed next-page load so that token can be requested again.
     */
    private var currentPageToken: String? = null

    /**
     * The scroll listener calls this lambda when the list nears its end, and it reads presenter
     * only at that time, after init has assigned it.
     */
    private fun readyToLoadNextPageCallback(): OnReadyToLoadNextPageCallback {
        return OnReadyToLoadNextPageCallback {
            if (loadingList) {
                return@OnReadyToLoadNextPageCallback
            }
            // If the last visible row is the loading footer, the item is not a NotificationDTO and
            // no request is made.
            val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            if (lastCompletelyVisibleItemPosition >= 0 && lastCompletelyVisibleItemPosition < adapter.itemCount) {
                val cvmObject = adapter.getItem(lastCompletelyVisibleItemPosition)
                if (cvmObject is NotificationDTO) {
                    val cvm = cvmObject
                    val pageToken = cvm.pageToken
                    // For example, if the last visible notification carries token "b" and "b" was
                    // already requested, nothing happens until a row with a different token
                    // becomes visible.
                    if (pageToken != null && pageToken != currentPageToken) {
                        loadingList = true
                        currentPageToken = pageToken
                        showLoadingIndicator()
                        presenter.fetchNotificationsNextPage(pageToken)
                    }
                }
            }
        }
    }

    private fun initList() {
        binding.notificationsList.layoutManager = layoutManager
        binding.notificationsList.addItemDecoration(
            DividerItemDecoration(
                context,
                R.color.notification_read,
                1,
                0.0f,
                false
            )
        )
        binding.notificationsList.adapter = adapter
        // Pagination.
        binding.notificationsList.addOnScrollListener(
            NextPageListRecyclerViewScrollListener(
                binding.notificationsList,
                readyToLoadNextPageCallback()
            )
        )
    }

    private fun showEmptyNotificationsView() {
        inflateStub(R.id.stub_empty_notifications)
        // Inflating the stub must have created this container, otherwise the !! throws.
        val container = findViewById<View>(R.id.no_notifications_container)!!
        container.visibility = VISIBLE
        binding.notificationsList.visibility = GONE
        container.requestLayout()
    }

    /**
     * Resets the page token so paging starts over after the new first page.
     */
    override fun forceDataRefresh() {
        currentPageToken = null
        binding.refreshLayout.isRefreshing = true
        presenter.fetchNotifications()
    }

    /**
     * Both the footer removal and this append are posted to the same list view, so they run in
     * order: the loader is removed first, then the new page is appended. loadingList is cleared
     * only after the items are in place, so the scroll callback cannot fire on a stale last row.
     */
    override fun onNextNotificationsPageLoaded(notificationViewModels: List<Any>) {
        removeLoadingIndicator()
        binding.notificationsList.post {
            adapter.addItems(notificationViewModels)
            loadingList = false
        }
    }

    /**
     * The first-page spinner is always stopped, but paging state is reset only when a next-page
     * load was in flight, so scrolling again retries that same token.
     */
    override fun onNotificationsFailure(errorMessage: String) {
        SnackbarUtils.showDefaultSnackbar(binding.notificationsList, errorMessage, Snackbar.LENGTH_SHORT)
        binding.refreshLayout.isRefreshing = false
        if (loadingList) {
            removeLoadingIndicator()
            currentPageToken = null
            binding.notificationsList.post { loadingList = false }
        }
    }

    /**
     * An empty result shows the empty-state stub instead of the list; a non-empty one replaces all
     * adapter items and hides any earlier empty view.
     */
    override fun onNotificationsLoaded(notificationViewModels: List<Any>) {
        binding.refreshLayout.isRefreshing = false
        if (notificationViewModels.isNotEmpty()) {
            adapter.setItems(notificationViewModels)
            findViewById<View>(R.id.no_notifications_container)?.visibility = GONE
            binding.notificationsList.visibility = VISIBLE

            // If this view is attached to GridAndFeedNavActivity, we need to tell the notifications fragment that we've loaded the notifications.
            val navActivity = context.scanForActivity()
            if (navActivity is GridAndFeedNavActivity) {
                val currentFragment = navActivity.currentFragment
                if (currentFragment is NotificationsLegacyDestinationFragment) {
                    // The unseen count is read from the first notification in the page.
                    val firstNotification = notificationViewModels[0]
                    if (firstNotification is NotificationDTO) {
                        currentFragment.onNotificationFetched(firstNotification.unseenNotificationCount)
                    }
                }
            }
        } else {
            showEmptyNotificationsView()

            //Tell the notifications fragment that there are no notifications.
            val navActivity = context.scanForActivity()
            if (navActivity is GridAndFeedNavActivity) {
                val currentFragment = navActivity.currentFragment
                if (currentFragment is NotificationsLegacyDestinationFragment) {
                    currentFragment.onNotificationFetched(0)
                }
            }
        }

        //Restore the saved scroll position, then clear it.
        val notificationsScrollPosition: Parcelable? = notificationsViewModel.lastNotificationsScrollPosition

        // The restore is posted so it runs after the new items are laid out, and the saved state
        // is then cleared so later refreshes do not jump back to it.
        if (notificationsScrollPosition != null) {
            post {
                layoutManager.onRestoreInstanceState(notificationsScrollPosition)
                notificationsViewModel.saveScrollPosition(null)
            }
        }
    }

    override fun removeLoadingIndicator() {
        binding.notificationsList.post { adapter.removeLoadingIndicator() }
    }

    override fun showLoadingIndicator() {
        binding.notificationsList.post { adapter.showLoadingIndicator() }
    }

    /**
     * Only notification rows react, so clicks that land on the loading footer are ignored.
     */
    override fun onNotifItemClick(position: Int) {
        if (adapter.getItemViewType(position) == NotificationsAdapter.VIEW_TYPE_NOTIFICATION_VIEW) {
            //Save scroll position of the recycler view, for if/when user returns to page.
            notificationsViewModel.saveScrollPosition(layoutManager.onSaveInstanceState())
            val notifItem = adapter.getItem(position)
            val notifDtoItem = notifItem as NotificationDTO //If view type is for notification specific, cast appropriately.

            presenter.onNotificationClick(context, notifDtoItem)
            // The DTO is marked read in place and updateItemAt rebinds that row so the change
            // shows at once.
            notifDtoItem.state = NotificationDTO.State.READ
            adapter.updateItemAt(position, notifDtoItem)
        }
    }

    /**
     * This block runs after binding, layoutManager and adapter are initialized because it comes
     * after their declarations, and initList needs all three.
     */
    init {
        id = ViewUtils.generateViewId()
        //Use the hosting activity to get the view model from.
        val detectedActivity = context.scanForActivity() as ImgurBaseActivity
        binding.refreshLayout.setOnRefreshListener { forceDataRefresh() }
        initList()

        //Get the view model scoped to the activity.
        val viewModel = ImgurApplication.component().viewModelProvider()
            .getViewModelFor(detectedActivity, NotificationsViewModel::class.java)
        notificationsViewModel = viewModel as NotificationsViewModel
        presenter = NotificationsPresenter(this, notificationsViewModel)
    }

    /**
     * Reloads the first page on every attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        forceDataRefresh()
    }
}
