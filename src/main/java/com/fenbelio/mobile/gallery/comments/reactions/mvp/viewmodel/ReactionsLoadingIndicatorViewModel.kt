/*
 * Loading-indicator row; its init replaces the base default tag with ITEM_LOADING_INDICATOR.
 */
package com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel

import com.fenbelio.mobile.gallery.comments.reactions.adapter.ReactionsPickerAdapter.ReactionsPickerViewType

class ReactionsLoadingIndicatorViewModel : ReactionsViewModel() {
    init {
        reactionViewModelType = ReactionsPickerViewType.ITEM_LOADING_INDICATOR
    }
}
