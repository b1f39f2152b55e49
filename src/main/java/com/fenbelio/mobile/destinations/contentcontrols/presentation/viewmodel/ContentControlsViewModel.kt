/*
 * Backs the content controls page with two LiveData streams, one for topics and one for muted-tag
 * tiles, each filled by a load call and then updated by the change handlers. The loads snapshot
 * the starting state and reset the change flags. onTopicBlocked, onNewTagSelected and unmuteTag
 * each send a request for the change; on success they set a flag and edit the in-memory list.
 * trackAnalyticsEvents compares the current lists with the snapshots, so its diff is only
 * meaningful when the loads ran before the edits. Tag tiles live in an insertion-ordered set,
 * where an AddTag tile, kept last, marks room for more tags.
 */
package com.fenbelio.mobile.destinations.contentcontrols.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.destinations.contentcontrols.analytics.ContentControlsAnalytics
import com.fenbelio.mobile.destinations.contentcontrols.analytics.TOPIC_IDENTIFIER
import com.fenbelio.mobile.destinations.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.destinations.contentcontrols.domain.FetchMutedTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.FetchTopicsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTopicsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.UnmuteTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.UnmuteTopicsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.TopicViewContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.AddTag
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.destinations.contentcontrols.presentation.view.tags.content.Tag
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.StringUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Tile limit for tags, with AddTag included. muteTag, unmuteTag and the load keep AddTag only
 * while there are fewer than 100 Tag tiles, but a load keeps every tag the server returns.
 */
private const val MUTED_TAGS_LIMIT = 100

/**
 * The content controls page: the topics a user can hide, the tags they muted. Each change is sent
 * when the user makes it (a topic's switch, a tag added or removed); the page reports on dismiss
 * whether anything changed, and tracks the filters added and removed.
 */
class ContentControlsViewModel : BaseViewModel(), KoinComponent {
    /**
     * Topic state for the page. Error states carry a message, and the error from onTopicBlocked
     * also carries the current topics list.
     */
    private val _topicsLiveData = MutableLiveData<RequestState<List<TopicViewContent>, String>>()
    val topicsLiveData: LiveData<RequestState<List<TopicViewContent>, String>> = _topicsLiveData

    /**
     * Tag tiles for the page: written on load, after each successful mute or unmute, and as an
     * error message for a duplicate or a failed request.
     */
    private val _mutedTagsLiveData = MutableLiveData<RequestState<List<MutedTagContent>, String>>()
    val mutedTagsLiveData: LiveData<RequestState<List<MutedTagContent>, String>> = _mutedTagsLiveData

    /**
     * Set only after a request succeeds and reset by the matching load; haveControlsBeenUpdated
     * and trackAnalyticsEvents read them.
     */
    private var mutedTopicsChanged = false
    private var mutedTagsChanged = false

    /**
     * Wrappers around the loaded TopicModels; onTopicBlocked changes isBlocked on these objects in
     * place, so this list holds the current state.
     */
    private var topics: List<TopicViewContent> = ArrayList()

    /**
     * Insertion order decides tile order, so an AddTag appended after the tags stays at the end of
     * the list sent to the view.
     */
    private var tags = LinkedHashSet<MutedTagContent>()

    /**
     * Starting state from the last successful load, compared against topics and tags in
     * trackAnalyticsEvents.
     */
    private var initialTopics: List<TopicModel> = ArrayList()
    private var initialTags: Set<String> = LinkedHashSet()

    fun loadMutedTags() {
        // Reset before the request, so after a reload earlier tag changes no longer count, even if
        // the fetch fails.
        mutedTagsChanged = false

        val disposable = get<FetchMutedTagsUseCase>()
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                if (it.isSuccess) {
                    val mutedTagList = it.successResult
                    // tags is replaced rather than merged, so tiles from earlier mutes give way to
                    // the server's list.
                    tags = processMutedTagsIntoMutedTagContent(mutedTagList)
                    // Tags with a null name are left out of the snapshot, the same way
                    // trackAnalyticsEvents builds the current set.
                    initialTags = mutedTagList.mapNotNull { tag -> tag.tagName }.toSet()
                    RequestState.success(tags.toList())
                } else {
                    RequestState.error<List<MutedTagContent>, String>(it.errorResult)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _mutedTagsLiveData.value = it }, {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(it, "Something went wrong with fetchMutedTagsUseCase")
            })
        addDisposable(disposable)
    }

    /**
     * [fromRemoteConfig] is what the registration dialog passes; the topics come from the API
     * either way.
     */
    fun loadTopics(fromRemoteConfig: Boolean = false) {
        mutedTopicsChanged = false

        val disposable = get<FetchTopicsUseCase>()
            .execute()
            .observeOn(Schedulers.io())
            .map {
                if (it.isSuccess) {
                    val topicList = it.successResult
                    topics = topicList.map { topic -> TopicViewContent(topic) }
                    // Copies, because onTopicBlocked flips isBlocked on the TopicModels that topics
                    // wraps; analytics diffs against this snapshot.
                    initialTopics = topicList.map { topic -> topic.copy() }
                    RequestState.success(topics)
                } else {
                    RequestState.error<List<TopicViewContent>, String>(it.errorResult)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _topicsLiveData.value = it }, {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(it, "Something went wrong with fetchTopicsUseCase")
            })
        addDisposable(disposable)
    }

    /**
     * Hides or shows a topic's posts at once. On failure the switch's state is taken back and the
     * error is shown with the topics as they stand.
     */
    fun onTopicBlocked(topicId: Long, isBlocked: Boolean) {
        // An id that is not in the loaded topics does nothing, and no request is sent.
        val topic = topics.firstOrNull { it.topic.id == topicId }?.topic ?: return
        // The new state is applied before the request, so the model already matches the switch
        // while the request runs.
        topic.isBlocked = isBlocked
        val request = if (isBlocked) {
            get<MuteTopicsUseCase>().execute(listOf(topic))
        } else {
            get<UnmuteTopicsUseCase>().execute(listOf(topic))
        }
        val disposable = request
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result.isSuccess) {
                    mutedTopicsChanged = true
                } else {
                    topic.isBlocked = !isBlocked
                    // The error state carries topics after the revert, so the list sent back holds
                    // the old value.
                    _topicsLiveData.value = RequestState.error(result.errorResult, topics)
                }
            }
        addDisposable(disposable)
    }

    fun unmuteTag(tag: String?) {
        if (tag == null) {
            return
        }

        val disposable = get<UnmuteTagsUseCase>()
            .execute(listOf(tag))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result.isSuccess) {
                    mutedTagsChanged = true

                    // Remove unmuted tag
                    tags.firstOrNull { it is Tag && tag == it.data.tagName }?.let { tags.remove(it) }

                    // Add back "Add a Tag" tile if necessary.
                    if (tags.size < MUTED_TAGS_LIMIT && !tags.any { it is AddTag }) {
                        // Example: with 100 Tag tiles and no AddTag, removing one leaves 99, so
                        // AddTag is appended and the list is back at 100 tiles.
                        tags.add(AddTag())
                    }

                    _mutedTagsLiveData.value = RequestState.success(tags.toList())
                } else {
                    // The not-found text names the tag; handleRequestError uses it only for a 404.
                    val errorMessage = StringUtils.getStringFromRes(R.string.content_controls_tag_not_found, tag)
                    handleRequestError(result.errorResult, errorMessage)
                }
            }
        addDisposable(disposable)
    }

    fun onNewTagSelected(tagName: String?) {
        tagName ?: return

        // Names are compared with ==, so a name differing only in case counts as a new tag, and no
        // request is made for a duplicate.
        if (tags.any { it is Tag && tagName == it.data.tagName }) {
            _mutedTagsLiveData.value =
                RequestState.error(StringUtils.getStringFromRes(R.string.content_controls_tag_already_added, tagName))
        } else if (tags.any { it is AddTag } && tags.size <= MUTED_TAGS_LIMIT) {
            // Without the "Add a Tag" tile no more tags can be added.
            muteTag(tagName)
        }
    }

    /** Whether a topic or a tag was changed since the page loaded them. */
    fun haveControlsBeenUpdated(): Boolean = mutedTopicsChanged || mutedTagsChanged

    private fun muteTag(newTagName: String) {
        val disposable = get<MuteTagsUseCase>()
            .execute(listOf(newTagName))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result.isSuccess) {
                    mutedTagsChanged = true

                    // Remove add tile
                    tags.filterIsInstance<AddTag>().forEach { tags.remove(it) }

                    // Tiles are capped at 100 including AddTag.
                    if (tags.size < MUTED_TAGS_LIMIT) {
                        // Example: with 98 Tags plus AddTag, removing AddTag leaves 98, the new
                        // Tag makes 99 and AddTag returns for 100 tiles; with 99 Tags, the new Tag
                        // makes 100 and AddTag stays gone.
                        tags.add(Tag(MutedTagModel(tagName = newTagName)))
                    }
                    if (tags.size < MUTED_TAGS_LIMIT) {
                        tags.add(AddTag())
                    }

                    _mutedTagsLiveData.value = RequestState.success(tags.toList())
                } else {
                    val errorMessage = StringUtils.getStringFromRes(R.string.content_controls_tag_not_found, newTagName)
                    handleRequestError(result.errorResult, errorMessage)
                }
            }
        addDisposable(disposable)
    }

    /**
     * Puts an error state on the tag stream for a failed mute or unmute.
     */
    private fun handleRequestError(errorData: UseCaseErrorData, errorTextFor404: String) {
        // A 404 shows the tag's own message; any other failure shows the error's text.
        if (errorData.isHttpError && errorData.httpErrorCode == 404) {
            _mutedTagsLiveData.value = RequestState.error(errorTextFor404)
        } else {
            _mutedTagsLiveData.value = RequestState.error(errorData.errorString)
        }
        // Logged in both branches, so a 404 is logged with the server's text rather than the tag
        // message.
        Timber.e(errorData.errorString)
    }

    /**
     * Wraps each model as a Tag tile in server order and appends AddTag only while under the
     * limit. The loop never trims, so 150 server tags give 150 tiles and no AddTag.
     */
    private fun processMutedTagsIntoMutedTagContent(mutedTagList: List<MutedTagModel>): LinkedHashSet<MutedTagContent> {
        val tags = LinkedHashSet<MutedTagContent>()
        for (muteTag in mutedTagList) {
            tags.add(Tag(muteTag))
        }
        if (tags.size < MUTED_TAGS_LIMIT) {
            tags.add(AddTag())
        }
        return tags
    }

    fun trackAnalyticsEvents() {
        // Nothing is sent when no request has succeeded since the last loads.
        if (!mutedTagsChanged && !mutedTopicsChanged) return

        val analytics = ContentControlsAnalytics()

        // A topic counts as added only if its snapshot was unblocked. A topic id missing from
        // initialTopics gives null, which matches neither test. Example: topic A going false to
        // true is an addition, and topic B going true to false is a removal.
        val topicAdditions = topics.map { it.topic }
            .filter { topic -> topic.isBlocked && initialTopics.firstOrNull { it.id == topic.id }?.isBlocked == false }
            .map { "$TOPIC_IDENTIFIER ${it.name}" }
        val topicRemovals = topics.map { it.topic }
            .filter { topic -> !topic.isBlocked && initialTopics.firstOrNull { it.id == topic.id }?.isBlocked == true }
            .map { "$TOPIC_IDENTIFIER ${it.name}" }
        // The user property lists every topic blocked now, not just the changed ones.
        val allFilters = topics.map { it.topic }.filter { it.isBlocked }.map { "$TOPIC_IDENTIFIER ${it.name}" }

        val updatedSet = tags.filterIsInstance<Tag>().mapNotNull { it.data.tagName }.toSet()

        // Example: initial {cats, dogs} and current {dogs, birds} give additions {birds} and
        // removals {cats}.
        val tagsAdditions = updatedSet.minus(initialTags)
        val tagsRemovals = initialTags.minus(updatedSet)

        analytics.trackFilterAdded(topicAdditions.plus(tagsAdditions))
        analytics.trackFilterRemoved(topicRemovals.plus(tagsRemovals))
        // The property is all blocked topic filters followed by all current tag names.
        analytics.setContentControlsUserProperty(allFilters.plus(updatedSet))
    }
}
