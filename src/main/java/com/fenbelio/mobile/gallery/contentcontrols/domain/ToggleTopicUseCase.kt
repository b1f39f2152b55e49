/*
 * Flips one topic's active flag in a list and returns the new list at once. A coroutine launched
 * on the caller-supplied scope saves the change through the repository, so the write may finish
 * after the return.
 */
package com.fenbelio.mobile.gallery.contentcontrols.domain

import com.fenbelio.mobile.gallery.contentcontrols.data.ContentControlsRepository
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToggleTopicUseCase(val contentControlsRepository: ContentControlsRepository) {
    suspend operator fun invoke(
        list: List<ContentControlsContent>,
        id: Int,
        isPreferenceTopic: Boolean,
        scope: CoroutineScope,
    ): List<ContentControlsContent> {
        val topicToToggle = list.firstOrNull { it.id == id }
        // An unknown id returns the list unchanged and makes no repository call.
        if (topicToToggle == null) {
            return list
        }
        topicToToggle.let {
            val mutatedTopic = topicToToggle.copy(isActive = !it.isActive)
            // Persist the toggle in the background; the toggled list is returned right away
            scope.launch(Dispatchers.IO) {
                // Here it is the original topic, so a topic that was active is deactivated and an
                // inactive one is activated.
                if (it.isActive) {
                    contentControlsRepository.deactivateTopic(id = it.id, isPreferenceTopic = isPreferenceTopic)
                } else {
                    contentControlsRepository.activateTopic(id = it.id, isPreferenceTopic = isPreferenceTopic)
                }
            }
            val toggledTopics = list.map {
                if (it.id == mutatedTopic.id) {
                    mutatedTopic
                } else {
                    it
                }
            }
            return toggledTopics
        }
    }
}
