/*
 * Shows a channel list whose view model is created only when the first non-null filter arrives;
 * later filter changes go to that view model. Toggling isDeletable attaches or detaches a swipe
 * helper that hides channels through the view model. Until a filter is set, reload and showChannel
 * do nothing.
 */
package com.fenbelio.mobile.messagingstream

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.i_2
import androidx.lifecycle.H
import androidx.lifecycle.n_2
import com.qualerex.sdk.chat.a.N
import com.qualerex.sdk.chat.c.c_2
import com.qualerex.sdk.chat.e.d_2
import com.qualerex.sdk.chat.utils.B
import com.qualerex.sdk.chat.view.ChannelListView
import com.fenbelio.mobile.R
import n.a.b_2
import kotlin.properties.Delegates

class ConversationsListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ChannelListView(context, attrs, defStyleAttr) {

    private var viewModel: ConversationsListViewModel? = null

    // Keeps the current channel filter; a changed filter goes to the view model,
    // which is created the first time a filter is set.
    var filter: c_2? = null
        set(value) {
            // Filters are compared by stringKey, so a new object with an equal key is ignored, and
            // a null filter is stored but never passed on.
            if (value != null && stringKey(value) != field?.let { stringKey(it) }) {
                // With no view model yet, the elvis falls through to setUpViewModel.
                viewModel?.setChannelFilter(value) ?: setUpViewModel(value)
            }
            field = value
        }

    /**
     * Only an actual change of value rebinds rows and reattaches or detaches the helper.
     */
    var isDeletable: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTouchHelper(newValue)
        }
    }

    /**
     * Built lazily on the first attach or detach.
     */
    private val itemTouchHelper: ChannelItemTouchHelper by lazy {
        ChannelItemTouchHelper(context, context.getString(R.string.delete), { channel ->
            viewModel?.hideChannel(channel.c(), object : B<Void, String> {
                override fun onError(error: String) {
                    b_2.a("Delete channel error: $error")
                }
                override fun onSuccess(data: Void?) = Unit
            })
        })
    }

    /**
     * The context casts throw ClassCastException unless the view's context is of both types.
     */
    private fun setUpViewModel(channelFilter: c_2) {
        val model = H
                .a(context as i_2)
                .a(ConversationsListViewModel::class.java)

        model.setChannelFilter(channelFilter)
        val factory = N(context).apply {
            updateTouchHelper(isDeletable)
            // The lambda reads isDeletable on every call, so holders see its latest value.
            a(ImgurChannelViewHolderFactory({ isDeletable }))
        }
        setViewModel(model, context as n_2, factory)
        viewModel = model
    }

    private fun updateTouchHelper(attach: Boolean) {
        // Rebinds every row so each picks up the new deletable state.
        adapter?.notifyDataSetChanged()
        if (attach) {
            itemTouchHelper.attachRecyclerView(this)
        } else {
            itemTouchHelper.detachRecyclerView(this)
        }
    }

    fun reload() {
        viewModel?.reload()
    }

    fun showChannel(channel: d_2) {
        viewModel?.showChannel(channel, object : B<Void, String> {
            override fun onSuccess(data: Void?) {
                // On success the list is reloaded.
                reload()
            }

            override fun onError(error: String) {
                b_2.a("Show channel error: $error")
            }
        })
    }
}
