/*
 * Shows the current user's messaging channels, minus any channel with a member whose name is in
 * the muted list, and handles clicks, long clicks and user clicks on rows. When the view is
 * attached it starts observing the muted-users LiveData of an activity-scoped ChatViewModel. Each
 * emission stores the list in ImgurStreamChat.mutes and sets up a ChannelListViewModel for a
 * member filter. The Loaded states of that view model pass through channelObserver, which drops
 * muted channels before filling the adapter. reload() asks for the muted users again, which runs
 * the same chain.
 */
package com.fenbelio.mobile.messaging.stream

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualerex.sdk.chat.b0.e.ChannelListViewModel
import com.qualerex.sdk.chat.b0.f.ChannelListViewModelFactory
import com.qualerex.sdk.chat.t.ChannelListAdapter
import com.qualerex.sdk.chat.view.a0.ChannelListView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.messaging.viewmodel.ChatViewModel
import com.fenbelio.mobile.profile.ProfileActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.f.a.ResultCallback
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.ContentUtils
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.utils.Result
import timber.log.Timber

/**
 * Full featured version of the ChannelListView that is handling user input for the most common actions.
 * For styling only see [ChannelListView].
 *
 */
class ConversationsListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ChannelListView(context, attrs, defStyleAttr) {

    /**
     * Holds the ChannelListViewModel from the latest setUpViewModel call, and stays null until a
     * muted list arrives with a signed-in user.
     */
    private var viewModel: ChannelListViewModel? = null

    /**
     * Uses the activity found from the view's context as the store, so the view shares one
     * ChatViewModel with that activity; the !! throws if no activity is found.
     */
    private val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(context.scanForActivity()!!).get(ChatViewModel::class.java)
    }


    class State
    /**
     * Gets every state before any filtering, including states that are not Loaded.
     */
    var onChannelStateChanged: (ChannelListViewModel.State) -> Unit = { }
    /**
     * Only Loaded states change the adapter. A channel is dropped when any member's name matches
     * any muted entry; with mutes ["bob"], a channel with alice and bob is dropped and one with
     * alice and carol is kept.
     */
    private val channelObserver = Observer<ChannelListViewModel.State> {
        onChannelStateChanged(it)
        if (it is ChannelListViewModel.State.Loaded) {
            var channels = ArrayList<Channel>()
            for (channel in it.channels) {
                var filtered = false
                for (mute in mutes) {
                    // Matches on the "name" extra, not the user id, so a member with no "name"
                    // entry never matches.
                    if (channel.members.any { m -> mute == (m.user.extraData["name"]) }) {
                        filtered = true
                        break;
                    }
                }
                if (!filtered) channels.add(channel)
            }
            adapter.setChannels(channels)
        }
    }

    /**
     * Built lazily, so all listeners and the row factory are in place before setUpViewModel first
     * hands it to the view.
     */
    private val adapter: ChannelListAdapter by lazy {
        ChannelListAdapter().apply {
            setChannelLongClickListener { channel ->
                channel?.let {
                    showDeleteConfirmation(channel)
                }
            }

            // Go to the chat with this channel
            setChannelClickListener { channel ->
                (this@ConversationsListView.context as Activity).startActivity(ConversationActivity.createIntent(this@ConversationsListView.context, channel))
            }

            setUserClickListener { user -> ProfileActivity.startProfile(context, ContentUtils.getName(user)) }
            setChannelViewHolderFactory(ImgurChannelViewHolderFactory())
        }
    }

    /**
     * Read fresh on each access, so channelObserver sees the list that observer stored.
     */
    private val mutes: List<String>
        get() = ImgurStreamChat.mutes

    /**
     * Creates a [FilterObject] matching messaging channels that have the given user as a member.
     *
     */
    private fun createMessagesFilter(userId: String): FilterObject {
        // For user "u1" this matches channels whose type is messaging and whose members include
        // u1.
        return Filters.and(
                Filters.eq("type", "messaging"),
                Filters.`in`("members", userId)
        )
    }

    private fun deleteChannel(channel: Channel) {
        // The result arrives asynchronously; on error a toast shows the message only if there is a
        // context, and the error is logged either way.
        ChatClient.instance()
                .hideChannel(channel.type, channel.id, false)
                .enqueue(object : ResultCallback<Unit> {
                    override fun onResult(result: Result<Unit>) {
                        if (result.isSuccess) {
                            Timber.d("Channel  " + ContentUtils.getName(channel) + " hidden!")
                        } else if (result.isError) {
                            context?.let {
                                Toast.makeText(it, result.error().message, Toast.LENGTH_SHORT).show()
                            }

                            Timber.e(result.error().cause, "Could not hide channel!")

                        }

                    }

                })
    }

    private   fun setUpViewModel(filter: FilterObject) {
        val factory = ChannelListViewModelFactory(filter)
        // ViewModelProvider reuses an existing ChannelListViewModel in this activity, so the
        // factory and its filter only take effect when the model is first created.
        val vm = ViewModelProvider(context as FragmentActivity, factory).get(ChannelListViewModel::class.java)
        setAdapterWithStyle(adapter)
        vm.channelState.observe(context as FragmentActivity, channelObserver)
        viewModel = vm
    }

    /**
     * Stores the mutes before setUpViewModel so that the next Loaded state is filtered with the
     * new list; does nothing if no user is signed in.
     */
    val observer = Observer<List<String>> {
        val user = ChatClient.instance().getCurrentUser()
        if (user != null && user.id != null) {
            ImgurStreamChat.mutes = it
            setUpViewModel(createMessagesFilter(user!!.id))
        }
    }

    /**
     * The negative button only closes the dialog, and the dialog can also be dismissed with back.
     */
    internal fun showDeleteConfirmation(channel: Channel) {
        val builder = AlertDialog.Builder(context, R.style.ImgurAlertDialogStyle)
        val message = String.format(context.getString(R.string.convo_delete_message), ContentUtils.getName(channel))
        builder.setMessage(message)
                .setPositiveButton(R.string.convo_delete_positive_button,
                        DialogInterface.OnClickListener { dialog, id ->
                            deleteChannel(channel)
                        })
                .setNegativeButton(R.string.convo_delete_negative_button,
                        DialogInterface.OnClickListener { dialog, id ->
                        })
                .setCancelable(true)
                .show()
    }

    /**
     * Rebinds all rows without changing the channel list.
     */
    fun allRead() {
        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeForever does not follow any lifecycle, so the removal in onDetachedFromWindow is
        // what stops updates and releases this view.
        chatViewModel.mutedUsersListsLiveData.observeForever(observer)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chatViewModel.mutedUsersListsLiveData.removeObserver(observer)
    }

     fun reload() {
         // Starts the chain again: a new muted list reaches observer, which sets up the view model
         // again.
         chatViewModel.loadMutedUsers()
     }
}
