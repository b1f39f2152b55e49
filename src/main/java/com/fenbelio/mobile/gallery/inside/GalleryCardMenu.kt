/*
 * Builds a post's options menu as a bottom card dialog and maps each option to its label. show
 * asks the resolver for one flag per option and keeps only the options whose flag is true. It then
 * adds one item per kept option and shows the dialog. menuItemText supplies the label for each
 * option as a string resource that show resolves through the context.
 */
package com.fenbelio.mobile.gallery.inside

import android.content.Context
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog

/**
 * Shows a post's options menu: each option that [resolver] allows (copy link, refresh and hide
 * are always there); a tapped option is handed to [onItemSelected] and the menu closes.
 */
fun show(context: Context, resolver: IGalleryCardMenuItemsResolver, onItemSelected: (GalleyCardMenuItemType) -> Unit) {
    // The order of this list is the order the options appear in. For example, if the resolver
    // allows only report, the menu reads copy link, refresh, hide post, report. Every resolver
    // flag is read once, before the dialog is built.
    val options = listOf(
        GalleyCardMenuItemType.AWARD_ACCOLADE to resolver.shouldShowAwardAccolades(),
        GalleyCardMenuItemType.JUMP_TO_COMMENTS to resolver.shouldShowJumpComments(),
        GalleyCardMenuItemType.COPY_PERMALINK to true,
        GalleyCardMenuItemType.REFRESH to true,
        GalleyCardMenuItemType.EDIT to resolver.shouldEdit(),
        GalleyCardMenuItemType.MAKE_PUBLIC to resolver.shouldShowMakePublic(),
        GalleyCardMenuItemType.POST_ANALYTICS to resolver.shouldShowPostAnalytics(),
        GalleyCardMenuItemType.REMOVE_FROM_GALLERY to resolver.shouldShowRemoveFromGallery(),
        GalleyCardMenuItemType.DELETE to resolver.shouldShowDelete(),
        GalleyCardMenuItemType.HIDE_POST to true,
        GalleyCardMenuItemType.REPORT to resolver.shouldShowReport(),
        GalleyCardMenuItemType.BLOCK_USER to resolver.shouldShowBlockUser()
    )
    val dialog = BottomCardMenuDialog(context)
    // The filter keeps the pairs whose flag is true, and the destructuring drops the flag. Each
    // click lambda holds its own type, so a tap reports the option that was tapped.
    options.filter { it.second }.forEach { (type, _) ->
        dialog.addItem(BaseItem(text = context.getString(menuItemText(type)), onClick = { onItemSelected(type) }))
    }
    // The dialog is shown only after every item has been added.
    dialog.show()
}

/**
 * This when has no else branch, so it must name every option type. A new type needs a branch here
 * or this file stops compiling.
 */
private fun menuItemText(type: GalleyCardMenuItemType): Int = when (type) {
    GalleyCardMenuItemType.AWARD_ACCOLADE -> R.string.gallery_card_menu_award_accolade
    GalleyCardMenuItemType.COPY_PERMALINK -> R.string.gallery_card_menu_copy_link
    GalleyCardMenuItemType.DELETE -> R.string.gallery_card_menu_delete
    GalleyCardMenuItemType.EDIT -> R.string.gallery_card_menu_edit
    GalleyCardMenuItemType.MAKE_PUBLIC -> R.string.gallery_card_menu_make_public
    GalleyCardMenuItemType.REFRESH -> R.string.gallery_card_menu_refresh
    GalleyCardMenuItemType.POST_ANALYTICS -> R.string.gallery_card_menu_post_analytics
    GalleyCardMenuItemType.REMOVE_FROM_GALLERY -> R.string.gallery_card_menu_remove_from_gallery
    GalleyCardMenuItemType.REPORT -> R.string.gallery_card_menu_report
    GalleyCardMenuItemType.BLOCK_USER -> R.string.gallery_card_menu_block_user
    GalleyCardMenuItemType.HIDE_POST -> R.string.gallery_card_menu_hide_post
    GalleyCardMenuItemType.JUMP_TO_COMMENTS -> R.string.gallery_card_menu_jump_to_comments
}
