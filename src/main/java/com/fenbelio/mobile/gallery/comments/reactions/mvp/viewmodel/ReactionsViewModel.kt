/*
 * One row of the reaction picker list; reactionViewModelType tells the picker adapter which kind
 * of row it is. Subclasses and constructors overwrite the default ITEM_REACTION_TYPE tag. Unused
 * fields stay null or 0.
 */
package com.fenbelio.mobile.gallery.comments.reactions.mvp.viewmodel

import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.common.model.ReactionApiModel
import com.fenbelio.mobile.gallery.comments.reactions.adapter.ReactionsPickerAdapter.ReactionsPickerViewType

open class ReactionsViewModel {
  var reactionViewModelType: ReactionsPickerViewType = ReactionsPickerViewType.ITEM_REACTION_TYPE

  var imageHash: String? = null
  var imageHeight: Int = 0
  var imageWidth: Int = 0
  var reactionCategory: String? = null
  var reactionCategorySubTitle: String? = null
  var reactionCategoryPreviewHash: String? = null

  constructor() {
  }

  /**
   * Gif row: the image id becomes imageHash and its size is copied; the other forms leave both
   * dimensions at 0.
   */
  constructor(imageItem: ImageItem, categoryName: String?) : this() {
    imageHash = imageItem.id
    imageHeight = imageItem.height
    imageWidth = imageItem.width
    reactionCategory = categoryName
    reactionViewModelType = ReactionsPickerViewType.ITEM_REACTION
  }

  constructor(reactionsModel: ReactionApiModel) : this() {
    reactionCategory = reactionsModel.name
    reactionCategorySubTitle = reactionsModel.subtitle
    reactionCategoryPreviewHash = reactionsModel.preview

    // Category row tag: promoted true gives ITEM_REACTION_PROMOTED_TYPE, and false gives
    // ITEM_REACTION_TYPE.
    val type: ReactionsPickerViewType = if (reactionsModel.promoted) {
      ReactionsPickerViewType.ITEM_REACTION_PROMOTED_TYPE
    } else {
      ReactionsPickerViewType.ITEM_REACTION_TYPE
    }

    reactionViewModelType = type
  }
}
