/*
 * Builds and shows bottom-card menus for choosing a gallery feed type and sort order, with a check
 * icon beside the current choice. Each entry point first collapses the (GalleryType, GallerySort)
 * pair into one SortType through getSortType. It then passes that SortType to the two private row
 * builders, which compare it with each row's own SortType to pick the right icon. Tapping a row
 * reports a fixed (GalleryType, GallerySort) pair through onSelected, and the menus never store
 * the choice themselves.
 */
package com.fenbelio.mobile.feed

import android.content.Context
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.bottomcard.BaseItem
import com.fenbelio.mobile.common.ui.view.bottomcard.BottomCardMenuDialog
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort

private fun BottomCardMenuDialog.addMostViralOptions(
        userSelectionImageResource: Int,
        selectedSortType: SortType,
        onSelected: (GalleryType, GallerySort) -> Unit
) {
    // Rows that don't match selectedSortType pass null as rightIconResId, so at most one row per
    // builder gets the check resource.
    val divider: Int? = null
    addItem(BaseItem(
            context.getString(R.string.gallery_sort_best),
            leftIconResId = R.drawable.ic_sort_bestofday,
            rightIconResId = if (selectedSortType == SortType.MOST_VIRAL_POPULAR) userSelectionImageResource else divider,
            onClick = {
                onSelected(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
            }
    ))
    // This row reports GalleryType.RANDOM, and getSortType maps both GalleryType.RANDOM and
    // MOST_VIRAL with RANDOM sort to SortType.RANDOM, so either input checks this row.
    addItem(BaseItem(
            context.getString(R.string.gallery_sort_random),
            leftIconResId = R.drawable.ic_sort_random,
            rightIconResId = if (selectedSortType == SortType.RANDOM) userSelectionImageResource else divider,
            onClick = {
                onSelected(GalleryType.RANDOM, GallerySort.RANDOM)
            }
    ))
    addItem(BaseItem(
            context.getString(R.string.gallery_sort_recent),
            leftIconResId = R.drawable.ic_sort_recent,
            rightIconResId = if (selectedSortType == SortType.MOST_VIRAL_NEWEST) userSelectionImageResource else divider,
            onClick = {
                onSelected(GalleryType.MOST_VIRAL, GallerySort.NEWEST)
            }
    ))
}

private fun BottomCardMenuDialog.addUserSubOptions(
        userSelectionImageResource: Int,
        selectedSortType: SortType,
        onSelected: (GalleryType, GallerySort) -> Unit) {
    val divider: Int? = null
    // This is the same per-row match as the other rows, only computed before the call; for
    // example, USER_SUB with POPULAR gives USER_SUB_POPULAR and checks this row alone.
    val rightIconResourceId = if (selectedSortType == SortType.USER_SUB_POPULAR) userSelectionImageResource else divider
    addItem(BaseItem(
            context.getString(R.string.gallery_sort_best),
            leftIconResId = R.drawable.ic_sort_bestofday,
            rightIconResId = rightIconResourceId,
            onClick = {
                onSelected(GalleryType.USER_SUB, GallerySort.POPULAR)
            }
    ))
    addItem(BaseItem(
            context.getString(R.string.gallery_sort_rising),
            leftIconResId = R.drawable.ic_sort_rising,
            rightIconResId = if (selectedSortType == SortType.USER_SUB_RISING) userSelectionImageResource else divider,
            onClick = {
                onSelected(GalleryType.USER_SUB, GallerySort.RISING)
            }
    ))
    addItem(BaseItem(
            context.getString(R.string.gallery_sort_recent),
            leftIconResId = R.drawable.ic_sort_recent,
            rightIconResId = if (selectedSortType == SortType.USER_SUB_NEWEST) userSelectionImageResource else divider,
            onClick = {
                onSelected(GalleryType.USER_SUB, GallerySort.NEWEST)
            }
    ))
}

/**
 * Unlisted sorts fall back to the type's popular entry (USER_SUB with RANDOM gives
 * USER_SUB_POPULAR), and unlisted types give MOST_VIRAL_POPULAR, so a SortType always comes back.
 */
private fun getSortType(selectedType: GalleryType, selectedSort: GallerySort): SortType {
    return when (selectedType) {
        GalleryType.MOST_VIRAL -> when (selectedSort) {
            GallerySort.POPULAR -> SortType.MOST_VIRAL_POPULAR
            GallerySort.NEWEST -> SortType.MOST_VIRAL_NEWEST
            GallerySort.RANDOM -> SortType.RANDOM
            else -> SortType.MOST_VIRAL_POPULAR
        }
        GalleryType.RANDOM -> { SortType.RANDOM }
        GalleryType.USER_SUB -> when (selectedSort) {
            GallerySort.POPULAR -> SortType.USER_SUB_POPULAR
            GallerySort.NEWEST -> SortType.USER_SUB_NEWEST
            GallerySort.RISING -> SortType.USER_SUB_RISING
            else -> SortType.USER_SUB_POPULAR
        }
        else -> SortType.MOST_VIRAL_POPULAR
    }
}

/**
 * Shows both sections under their titles; each row's SortType is distinct across the two builders,
 * so at most one check appears in the whole menu.
 */
fun showGallerySortMenu(context: Context, selectedType: GalleryType, selectedSort: GallerySort,
                         onSelected: (GalleryType, GallerySort) -> Unit, onContentControlSelected: () -> Unit) {
    val selectedSortType = getSortType(selectedType, selectedSort)
    val cardDialog = BottomCardMenuDialog(context).apply {
        addTitle(R.string.feed_name)
        addMostViralOptions(R.drawable.ic_check_circle_blue_24dp, selectedSortType, onSelected)

        addTitle(R.string.user_subreddit_name)
        addUserSubOptions(R.drawable.ic_check_circle_blue_24dp, selectedSortType, onSelected)
    }
    cardDialog.show()
}

fun showSpacesGallerySortMenu(context: Context, selectedType: GalleryType, selectedSort: GallerySort,
                        onSelected: (GalleryType, GallerySort) -> Unit) {
    val selectedSortType = getSortType(selectedType, selectedSort)

    val cardDialog = BottomCardMenuDialog(context)
    // Shows only the current type's section, without titles; any type other than USER_SUB,
    // including RANDOM, gets the MOST_VIRAL rows.
    if (selectedType == GalleryType.USER_SUB) {
        cardDialog.addUserSubOptions(R.drawable.ic_check_circle_blue_24dp, selectedSortType, onSelected)
    } else {
        cardDialog.addMostViralOptions(R.drawable.ic_check_circle_blue_24dp, selectedSortType, onSelected)
    }
    cardDialog.show()
}
