/*
 * Binds search results to rows and reports row taps to the activity as positions. Each holder
 * wraps a UserSearchItemView and binds it to the user at its position in the inherited itemList.
 * Clicks are passed on through OnUserSelectedListener.
 */
package com.fenbelio.mobile.messaging.usersearch.presentation

import android.view.LayoutInflater
import android.view.ViewGroup

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseAdapter
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.messaging.view.UserSearchItemView
import com.fenbelio.mobile.search.UserViewModel

/**
 * Serves as the adapter for users that are returned as a response
 * to the user's filter query.
 */
class UserSearchAdapter (
        private val userSelectedListener: OnUserSelectedListener
) : BaseAdapter<UserViewModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserSearchViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_user_search_item, parent, false)
        // The inflated layout's root has to be a UserSearchItemView, or this cast throws.
        return UserSearchViewHolder(view as UserSearchItemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<UserViewModel>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.bind(itemList[position])
    }

    override fun getItemViewType(position: Int): Int {
        // All rows share one view type.
        return 0
    }

    inner class UserSearchViewHolder(var view: UserSearchItemView) :
            BaseViewHolder<UserViewModel>(view) {

        init {
            view.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it reflects moves applied by
                // diff updates. It is -1 when the holder is not bound, which the listener must
                // reject.
                userSelectedListener.onUserSelected(bindingAdapterPosition)
            }
        }

        override fun bind(userModel: UserViewModel) {
            view.bind(userModel)
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda, as the activity does.
     */
    fun interface OnUserSelectedListener {
        fun onUserSelected(position: Int)
    }
}
