/*
 * Owns the ordered tag list that TagSelectionRecyclerView displays and publishes it as
 * ConsumableData after each change. setInitialData frames the list as AddTag, then the Tags, then
 * EmptyTag. onActivityResult inserts picked tags just before the trailing EmptyTag, and removeTag
 * drops them. handleAddTagClicked emits the event the view uses to open the picker.
 * getTagNameContent reads back the current names.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags.AddTag
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags.EmptyTag
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags.Tag
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.viewholder.tags.TagSelectionContent
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import org.koin.core.component.KoinComponent

class TagListViewModel : BaseViewModel(), KoinComponent {
    private val _contentData = MutableLiveData<ConsumableData<List<TagSelectionContent>>>()
    val contentData: LiveData<ConsumableData<List<TagSelectionContent>>> = _contentData

    private val _onAddTagClicked = MutableLiveData<ConsumableData<Boolean>>()
    val onAddTagClicked: LiveData<ConsumableData<Boolean>> = _onAddTagClicked

    // The same list instance is published on every update.
    private val contentList = mutableListOf<TagSelectionContent>()

    /**
     * Skips a tag whose name is already present. For example, adding "b" to [AddTag, a, EmptyTag]
     * inserts at index 3 - 1 = 2, giving [AddTag, a, b, EmptyTag]. setInitialData must run first,
     * because on an empty list the index is -1 and add throws.
     */
    private fun onTagAdded(tagName: String, displayName: String) {
        val tagAdded = contentList.any {
            (it is Tag) && (it.tagName == tagName)
        }

        if (!tagAdded) {
            contentList.add(contentList.size - 1, Tag(tagName, displayName))
            _contentData.value = ConsumableData(contentList)
        }
    }

    /**
     * Replaces any previous content.
     */
    fun setInitialData(tags: List<TagModel>) {
        contentList.clear()
        contentList.add(AddTag())
        contentList.addAll(tags.map { Tag(it.tagName, it.displayName) })
        contentList.add(EmptyTag())

        _contentData.value = ConsumableData(contentList)
    }

    /**
     * Returns tag names in display order, leaving out the AddTag and EmptyTag entries.
     */
    fun getTagNameContent() = contentList.filterIsInstance<Tag>().map { it.tagName }

    fun handleAddTagClicked() {
        _onAddTagClicked.value = ConsumableData(true)
    }

    /**
     * Other request codes, a null Intent or a missing extra all leave the list unchanged.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == 1100) {
            data?.getParcelableExtra<PostGridItem>("com.fenbelio.mobile.creation.tags.EXTRA_TAG_ITEM")?.let { item ->
                onTagAdded(item.name, item.displayName)
            }
        }
    }

    fun removeTag(tag: Tag) {
        // Publishes only when a matching element was found and removed; remove drops the first
        // element equal to the given tag.
        if (contentList.remove(tag)) {
            _contentData.value = ConsumableData(contentList)
        }
    }
}
