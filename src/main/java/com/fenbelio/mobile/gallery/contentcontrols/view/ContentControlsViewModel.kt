/*
 * Holds the state for the content-controls screen: preferred topics, muted topics and muted tags.
 * Each is kept in a private mutable list and published as a copied snapshot through a nullable
 * StateFlow. Opening the screen starts three independent main-thread coroutines, and each loads
 * one list on the IO dispatcher. Topic toggles are serialized by a mutex and written back only
 * after the use case returns. Tag additions and removals update the local list and flow first,
 * then persist in the background. Dismissing the screen resets every flow to null.
 */
package com.fenbelio.mobile.gallery.contentcontrols.view

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.ConfigData
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ContentControlsSettings
import com.fenbelio.mobile.gallery.contentcontrols.domain.AddMutedTagUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.GetMutedTagsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.GetTopicsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.RemoveMutedTagUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.ToggleTopicUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ContentControlsViewModel : BaseViewModel(), KoinComponent {

    /**
     * Null means not yet loaded or already cleared, so collectors can tell that apart from an
     * empty list. The other two flows follow the same rule.
     */
    private val _preferenceTopicsFlow = MutableStateFlow<List<ContentControlsContent>?>(null)
    val preferenceTopicsFlow: StateFlow<List<ContentControlsContent>?> = _preferenceTopicsFlow.asStateFlow()

    private val _mutedTopicsFlow = MutableStateFlow<List<ContentControlsContent>?>(null)
    val mutedTopicsFlow: StateFlow<List<ContentControlsContent>?> = _mutedTopicsFlow.asStateFlow()

    private val _mutedTagsFlow = MutableStateFlow<List<MutedTagContent>?>(null)
    val mutedTagsFlow: StateFlow<List<MutedTagContent>?> = _mutedTagsFlow.asStateFlow()

    /**
     * Read once when the view model is constructed; its blockedCategories drive the optional
     * default muting in onContentControlsOpened.
     */
    private val remoteSettings: ConfigData<ContentControlsSettings> =
        get<Config>().get(Config.CONTENT_CONTROLS_SETTINGS)
    /**
     * These working lists are replaced in place by each load or toggle. The flows only ever
     * receive toList() copies, so later mutation does not change a value that was already emitted.
     */
    private val preferenceTopics = ArrayList<ContentControlsContent>()
    private val mutedTopics = ArrayList<ContentControlsContent>()
    private val mutedTags = ArrayList<MutedTagContent>()

    private val getTopicsUseCase = get<GetTopicsUseCase>()
    private val toggleTopicsUseCase = get<ToggleTopicUseCase>()
    private val getMutedTagsUseCase = get<GetMutedTagsUseCase>()
    private val addMutedTagsUseCase = get<AddMutedTagUseCase>()
    private val removeMutedTagsUseCase = get<RemoveMutedTagUseCase>()
    /**
     * Serializes toggleTopic coroutines so that two quick toggles cannot interleave their clear
     * and addAll steps on the same list.
     */
    private val toggleMutex = Mutex()

    override fun onCleared() {
        super.onCleared()
        preferenceTopics.clear()
        mutedTopics.clear()
        mutedTags.clear()
        _preferenceTopicsFlow.value = null
        _mutedTopicsFlow.value = null
        _mutedTagsFlow.value = null
    }

    fun onContentControlsDismissed() {
        // Reuses the reset in onCleared without ending the view model, so the screen can be opened
        // again and reloaded.
        onCleared()
    }

    fun onContentControlsOpened(shouldApplyMutedDefalts: Boolean = false) {
        // Display the preferred topics.
        viewModelScope.launch(Dispatchers.Main) {
            val preferred = withContext(Dispatchers.IO) {
                // The preferred list is published no sooner than 250 ms after opening; the
                // muted-topic and muted-tag loads are not delayed.
                delay(250)
                getTopicsUseCase(isPreferenceTopic = true)
            }
            preferenceTopics.clear()
            preferenceTopics.addAll(preferred)
            _preferenceTopicsFlow.value = preferenceTopics.toList()
        }
        // Display the muted topics.
        viewModelScope.launch(Dispatchers.Main) {
            val muted = withContext(Dispatchers.IO) {
                getTopicsUseCase(isPreferenceTopic = false)
            }
            mutedTopics.clear()
            mutedTopics.addAll(muted)
            _mutedTopicsFlow.value = mutedTopics.toList()

            // Check for defaults to mute.
            if (shouldApplyMutedDefalts) {
                // Checks every blocked category against every fetched muted topic, using the
                // fetched result rather than mutedTopics. For example, with blockedCategories
                // ["A"] and an inactive topic named "A", there is one toggleTopic call. If that
                // topic is already active, nothing happens. Each match starts its own toggle
                // coroutine.
                remoteSettings.value.blockedCategories.forEach { category ->
                    muted.forEach { topic ->
                        if ((topic.name == category) && !topic.isActive) {
                            toggleTopic(topic, isPreferenceTopic = false)
                        }
                    }
                }
            }
        }
        // Display the muted tags.
        viewModelScope.launch(Dispatchers.Main) {
            val muted = withContext(Dispatchers.IO) {
                getMutedTagsUseCase()
            }
            mutedTags.clear()
            mutedTags.addAll(muted)
            _mutedTagsFlow.value = mutedTags.toList()
        }
    }

    fun toggleTopic(topic: ContentControlsContent, isPreferenceTopic: Boolean) {
        // Selects the backing list by reference, so the use case reads the current contents and
        // its result replaces that same field.
        val list = when (isPreferenceTopic) {
            true -> preferenceTopics
            else -> mutedTopics
        }
        viewModelScope.launch(Dispatchers.Main) {
            toggleMutex.withLock {
                val topicList = withContext(Dispatchers.IO) {
                    toggleTopicsUseCase(
                        list = list,
                        id = topic.id,
                        isPreferenceTopic = isPreferenceTopic,
                        scope = viewModelScope
                    )
                }
                // Replacing in place keeps the list passed to the use case and the field
                // identical. The matching flow is then republished.
                list.clear()
                list.addAll(topicList)
                when (isPreferenceTopic) {
                    true -> _preferenceTopicsFlow.value = preferenceTopics.toList()
                    else -> _mutedTopicsFlow.value = mutedTopics.toList()
                }
            }
        }
    }

    fun removeMutedTag(tagName: String) {
        // Only the first entry with that name is removed. An unknown name still re-emits the flow
        // and still calls the removal use case.
        mutedTags.find { content ->
            content.name == tagName
        }?.let { tag ->
            mutedTags.remove(tag)
        }
        _mutedTagsFlow.value = mutedTags.toList()
        viewModelScope.launch(Dispatchers.IO) {
            removeMutedTagsUseCase(tagName)
        }
    }

    fun addMutedTag(tagName: String) {
        val index = mutedTags.indexOfFirst { content ->
            content.name == tagName
        }
        // The match is exact and case-sensitive, so "Cats" and "cats" count as different tags.
        if (index >= 0) {
            // Do not add a duplicate tag.
            return
        }
        // The flow updates before the use case persists the tag on the IO dispatcher.
        mutedTags.add(MutedTagContent(tagName))
        _mutedTagsFlow.value = mutedTags.toList()
        viewModelScope.launch(Dispatchers.IO) {
            addMutedTagsUseCase(tagName)
        }
    }
}
