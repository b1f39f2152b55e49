/*
 * Bottom-sheet content that shows a list of tags and is made parcelable from its tags property. It
 * takes a TagListViewModel from a back-stack-scoped provider, passes the tags to that model, and
 * then renders BottomSheetTagList with the dialog and the model.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view

import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose.BottomSheetTagList
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose.TagListViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.model.Tag

import kotlinx.parcelize.Parcelize

import org.koin.core.component.KoinComponent

@Parcelize
data class TagListContent(val tags: List<Tag>) : ImgurBottomSheetDialogContent(null), KoinComponent {
    private val tagListViewModel: TagListViewModel by BackStackScopeViewModel(TagListViewModel::class)

    @Composable
    override fun ContentView(parent: ViewGroup) {
        // This runs on every recomposition of ContentView, not only once, so the model receives
        // the same list again each time.
        tagListViewModel.setTags(tags)
        BottomSheetTagList(dialog, tagListViewModel)
    }

}
