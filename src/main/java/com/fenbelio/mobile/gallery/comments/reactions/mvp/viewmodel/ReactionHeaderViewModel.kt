/*
 * Header row for the reaction picker. The four-argument constructor builds a promoted header with
 * a logo hash, an animation flag and the promoted-header tag. The one-argument form builds a plain
 * named header, and the no-argument form keeps the base ITEM_REACTION_TYPE tag.
 */
package com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel

import com.fenbelio.mobile.gallery.comments.reactions.adapter.ReactionsPickerAdapter.ReactionsPickerViewType

class ReactionHeaderViewModel : ReactionsViewModel {
  var headerName: String? = null
  var headerSubName: String? = null
  var isPromotedHeader: Boolean = false
  var logoHash: String? = null
  var isHeaderAnimated: Boolean = false

  constructor()

  constructor(name: String, subName: String, hash: String, isHeaderAnimated: Boolean) : this() {
    headerName = name
    headerSubName = subName
    isPromotedHeader = true
    logoHash = hash
    this.isHeaderAnimated = isHeaderAnimated
    reactionViewModelType = ReactionsPickerViewType.ITEM_REACTION_PICKER_PROMOTED_HEADER
  }

  constructor(name: String) : this() {
    headerName = name
    reactionViewModelType = ReactionsPickerViewType.ITEM_REACTION_PICKER_HEADER
  }
}
