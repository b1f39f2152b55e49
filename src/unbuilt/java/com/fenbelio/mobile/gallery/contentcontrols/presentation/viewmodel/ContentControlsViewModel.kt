/*
 * Loads the user's muted topics and muted tags through use cases resolved from Koin, turns them
 * into view content, and publishes each result as a RequestState through LiveData. Tag mutes and
 * unmutes go to the server one tag at a time and then change the in-memory ordered set, which ends
 * with an "add a tag" tile. Topic toggles stay local until updateMutedTopics sends them. Snapshots
 * taken at load time are compared with the current state to report added and removed filters to
 * analytics, so the load calls must finish before toggles, tag edits or updates.
 */
package com.fenbelio.mobile.gallery.contentcontrols.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gallery.contentcontrols.analytics.ContentControlsAnalytics
import com.fenbelio.mobile.gallery.contentcontrols.data.model.MutedTagModel
import com.fenbelio.mobile.gallery.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.gallery.contentcontrols.domain.FetchMutedTagsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.FetchTopicsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.MuteTagsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.MuteTopicsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.UnmuteTagsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.domain.UnmuteTopicsUseCase
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.TopicViewContent
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.AddTag
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.MutedTagContent
import com.fenbelio.mobile.gallery.contentcontrols.presentation.view.tags.content.Tag
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.StringUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.KoinComponent
import org.koin.core.get
import timber.log.Timber

private const val MUTED_TAGS_LIMIT = 100

class ContentControlsViewModel : BaseViewModel(), KoinComponent {
    private val _topicsLiveData = MutableLiveData<RequestState<List<TopicViewContent>, String>>()
    val topicsLiveData: LiveData<RequestState<List<TopicViewContent>, String>> = _topicsLiveData

    private val _mutedTagsLiveData = MutableLiveData<RequestState<List<MutedTagContent>, String>>()
    val mutedTagsLiveData: LiveData<RequestState<List<MutedTagContent>, String>> = _mutedTagsLiveData

    private val _controlsUpdatedLiveData = MutableLiveData<RequestState<Boolean, String>>()
    val controlsUpdatedLiveData: LiveData<RequestState<Boolean, String>> = _controlsUpdatedLiveData

    /**
     * Successful tag calls set mutedTagsChanged and topic toggles set mutedTopicsChanged. Each is
     * cleared by its load call, and mutedTopicsChanged is also cleared by a successful update.
     * Together they decide whether updateMutedTopics sends requests and whether
     * trackAnalyticsEvents reports anything.
     */
    private var mutedTopicsChanged = false
    private var mutedTagsChanged = false

    private var topics: List<TopicViewContent> = ArrayList()
    /**
     * A LinkedHashSet keeps insertion order, so an AddTag added after the Tag entries stays last
     * in the list given to the view.
     */
    private var tags = LinkedHashSet<MutedTagContent>()

    /**
     * These are the baselines from the last successful load. trackAnalyticsEvents diffs the
     * current topics and tags against them.
     */
    private var initialTopics: List<TopicModel> = ArrayList()
    private var initialTags: Set<String> = LinkedHashSet()

    fun loadMutedTags() {
        // Cleared before the fetch because the new baseline replaces whatever was edited before.
        mutedTagsChanged = false

        val fetchTagsUseCase: FetchMutedTagsUseCase = get()
        val disposable = fetchTagsUseCase
            .execute()
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // The fields are filled on the main thread, where the tag handlers also read and
                // change them.
                return@map if (it.isSuccess) {
                    val mutedTagList = it.successResult
                    tags = processMutedTagsIntoMutedTagContent(mutedTagList)
                    // Tags without a name are dropped here, just as updatedSet in
                    // trackAnalyticsEvents drops them, so both sides of the diff compare the same
                    // kind of names.
                    initialTags = mutedTagList.mapNotNull { it.tagName }.toSet()
                    // toList posts a separate list, so later edits to the set do not change a
                    // value that observers already hold.
                    RequestState.success(tags.toList())
                } else {
                    RequestState.error<List<MutedTagContent>, String>(it.errorResult)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { _mutedTagsLiveData.value = it }
            .doOnError {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    it,
                    "Something went wrong with fetchTopicsUseCase"
                )
            }
            .subscribe()
        addDisposable(disposable)
    }

    fun loadTopics() {
        mutedTopicsChanged = false

        val fetchTopicsUseCase: FetchTopicsUseCase = get()
        val disposable = fetchTopicsUseCase
            .execute()
            .observeOn(Schedulers.io())
            .map {
                // Unlike loadMutedTags, this map runs on the io scheduler, so topics and
                // initialTopics are assigned there before the result is posted on the main thread.
                return@map if (it.isSuccess) {
                    val topicList = it.successResult
                    topics = processTopicsIntoTopicControlsContent(topicList)
                    // The baseline holds copies, so flipping isBlocked through onTopicBlocked
                    // changes the wrapped models but leaves initialTopics as fetched.
                    initialTopics = topicList.map { it.copy() }
                    RequestState.success(topics)
                } else {
                    RequestState.error<List<TopicViewContent>, String>(it.errorResult)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { _topicsLiveData.value = it }
            .doOnError {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    it,
                    "Something went wrong with fetchTopicsUseCase"
                )
            }
            .subscribe()
        addDisposable(disposable)
    }

    fun updateMutedTopics() {
        if (!mutedTopicsChanged) {
            // With no topic change, nothing is sent, but tag changes made earlier are still
            // reported.
            trackAnalyticsEvents()
            // Since mutedTopicsChanged is false here, the posted value equals mutedTagsChanged and
            // tells the observer whether any tag was edited.
            _controlsUpdatedLiveData.value = RequestState.success(mutedTopicsChanged || mutedTagsChanged)
            return
        }

        val requests: MutableList<Single<UseCaseResult<Boolean, String>>> = ArrayList()
        // Each request gets the whole topic list, blocked and unblocked together. The mute call is
        // built only if some topic is blocked, and the unmute call only if some topic is not.
        if (topics.any { it.topic.isBlocked }) {
            requests.add(muteTopics())
        }
        if (topics.any { !it.topic.isBlocked }) {
            requests.add(unmuteTopics())
        }

        val disposable = Single
            .zip(requests) {
                // The zip combiner gets an Array of Any. The entries are filtered to UseCaseResult
                // and cast, so there is one result per request, in request order.
                it.asList().filterIsInstance<UseCaseResult<*, *>>() as List<UseCaseResult<Boolean, String>>
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { results ->
                val error: String? = results.firstOrNull { !it.isSuccess }?.errorResultSafely
                if (error.isNullOrEmpty()) {
                    // Analytics runs before mutedTopicsChanged is cleared because
                    // trackAnalyticsEvents returns early when both flags are false.
                    // mutedTagsChanged stays set until the next loadMutedTags.
                    trackAnalyticsEvents()
                    _controlsUpdatedLiveData.value = RequestState.success(true)
                    mutedTopicsChanged = false
                } else {
                    _controlsUpdatedLiveData.value = RequestState.error(error)
                }
            }
        addDisposable(disposable)
    }

    fun unmuteTag(tag: String?) {
        if (tag == null) {
            return
        }

        val unmuteTagsUseCase: UnmuteTagsUseCase = get()
        val disposable = unmuteTagsUseCase
            .execute(listOf(tag))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result.isSuccess) {
                    // Set only on success, so a failed call leaves the flag as it was.
                    mutedTagsChanged = true

                    // Remove unmuted tag
                    tags.firstOrNull { it is Tag && tag == it.data.tagName }?.let { tags.remove(it) }

                    // Add back "Add a Tag" tile if necessary.
                    if (tags.size < 100 && !tags.any { it is AddTag }) {
                        // For example, with 100 Tag entries and no tile, unmuting one leaves 99,
                        // so the tile comes back at the end of the set and adding is possible
                        // again.
                        tags.add(AddTag())
                    }

                    _mutedTagsLiveData.value = RequestState.success(tags.toList())
                } else {
                    val errorMessage =
                        StringUtils.getStringFromRes(R.string.content_controls_tag_not_found, tag)
                    // A 404 shows a message naming the tag. Any other failure shows the raw error
                    // string.
                    handleRequestError(result.errorResult, errorMessage)
                }
            }
        addDisposable(disposable)
    }

    fun onNewTagAdded(tagName: String?) {
        tagName ?: return

        // A duplicate name replaces the posted list state with an error state, and no request is
        // sent.
        if (tags.any { it is Tag && tagName == it.data.tagName }) {
            _mutedTagsLiveData.value =
                RequestState.error(StringUtils.getStringFromRes(R.string.content_controls_tag_already_added, tagName))
        } else if (!tags.any { it is AddTag }) {
            // No "Add a Tag" tile is present, so no more tags can be added
        } else if (tags.size >= 101) {
            // Too many tags are already muted
        } else {
            // Only a present AddTag tile lets a new tag through to the server call.
            muteTag(tagName)
        }
    }

    fun onTopicBlocked(topicId: Long, blocked: Boolean) {
        topics
            .firstOrNull { it.topic.id == topicId }
            ?.let {
                // An unknown id changes nothing and leaves the flag unset.
                it.topic.isBlocked = blocked
                mutedTopicsChanged = true
            }
    }

    private fun muteTag(newTagName: String) {
        val muteTagsUseCase: MuteTagsUseCase = get()
        val disposable = muteTagsUseCase
            .execute(listOf(newTagName))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result.isSuccess) {
                    mutedTagsChanged = true

                    // Remove add tile
                    tags
                        .filterIsInstance<AddTag>()
                        .forEach { tags.remove(it) }

                    // The tile is removed first, so these checks count only Tag entries. With 98
                    // tags, the new tag makes 99 and the tile is re-added as item 100. With 99
                    // tags, the new tag makes 100 and no tile is added, so onNewTagAdded then
                    // refuses more tags.
                    if (tags.size < 100) {
                        tags.add(Tag(MutedTagModel(tagName = newTagName)))
                    }
                    if (tags.size < 100) {
                        tags.add(AddTag())
                    }

                    _mutedTagsLiveData.value = RequestState.success(tags.toList())
                } else {
                    val errorMessage =
                        StringUtils.getStringFromRes(R.string.content_controls_tag_not_found, newTagName)
                    handleRequestError(result.errorResult, errorMessage)
                }
            }
        addDisposable(disposable)
    }

    private fun handleRequestError(errorData: UseCaseErrorData, errorTextFor404: String) {
        // A failure keeps mutedTagsChanged as it was, so tag changes that already succeeded
        // still count.
        Timber.e(errorData.errorString)
        // Only an HTTP 404 gets the caller's message, which mute and unmute both phrase as the tag
        // not being found.
        if (errorData.isHttpError && errorData.httpErrorCode == 404) {
            _mutedTagsLiveData.value = RequestState.error(errorTextFor404)
        } else {
            _mutedTagsLiveData.value = RequestState.error(errorData.errorString)
        }
    }

    private fun muteTopics(): Single<UseCaseResult<Boolean, String>> {
        val mtuc: MuteTopicsUseCase = get()
        // The use case receives the models themselves, with isBlocked as set by onTopicBlocked.
        return mtuc.execute(topics.map { it.topic })
    }

    private fun unmuteTopics(): Single<UseCaseResult<Boolean, String>> {
        val utuc: UnmuteTopicsUseCase = get()
        return utuc.execute(topics.map { it.topic })
    }

    private fun processTopicsIntoTopicControlsContent(topicList: List<TopicModel>): List<TopicViewContent> {
        val results: MutableList<TopicViewContent> = ArrayList()
        for (topic in topicList) {
            // Each view item wraps the fetched model in the same order as the fetch.
            results.add(TopicViewContent(topic))
        }
        return results
    }

    private fun processMutedTagsIntoMutedTagContent(mutedTagList: List<MutedTagModel>): LinkedHashSet<MutedTagContent> {
        val tags = LinkedHashSet<MutedTagContent>()

        for (muteTag in mutedTagList) {
            tags.add(Tag(muteTag))
        }

        // A tile is added only when fewer than 100 tags are fetched. With 100 fetched there is no
        // tile, and onNewTagAdded rejects new tags until one is unmuted.
        if (tags.size < 100) {
            tags.add(AddTag())
        }

        return tags
    }

    private fun trackAnalyticsEvents() {
        // Nothing is reported when neither topics nor tags were edited since load or since the
        // last successful update.
        if (!mutedTagsChanged && !mutedTopicsChanged) return

        val analytics = ContentControlsAnalytics()

        // We compare the manipulated "topics" list with the initially-fetched "initialTopics"
        //  list under the assumption that every current topic has a matching initial topic.
        val topicAdditions = topics.flatMap {
            val topic = it.topic
            // first throws NoSuchElementException if a current topic has no initial topic with the
            // same id.
            val initialTopic = initialTopics.first { it.id == topic.id }
            return@flatMap when {
                topic.isBlocked && !initialTopic.isBlocked -> {
                    listOf("[Topic] ${topic.name}")
                }
                else -> listOf()
            }
        }

        // For example, if A was blocked at load and B is blocked now, additions holds "[Topic] B",
        // removals holds "[Topic] A", and allFilters holds "[Topic] B".
        val topicRemovals = topics.flatMap {
            val topic = it.topic
            val initialTopic = initialTopics.first { it.id == topic.id }
            return@flatMap when {
                !topic.isBlocked && initialTopic.isBlocked -> {
                    listOf("[Topic] ${topic.name}")
                }
                else -> listOf()
            }
        }

        val allFilters = topics.flatMap {
            val topic = it.topic
            return@flatMap when {
                topic.isBlocked -> {
                    listOf("[Topic] ${topic.name}")
                }
                else -> listOf()
            }
        }

        val updatedSet = tags
            .filterIsInstance<Tag>()
            .mapNotNull { it.data.tagName }
            .toSet()

        // Plain set differences: with initialTags {x, y} and updatedSet {y, z}, the additions are
        // {z} and the removals are {x}.
        val tagsAdditions = updatedSet.minus(initialTags)
        val tagsRemovals = initialTags.minus(updatedSet)

        // Topic entries carry the "[Topic] " prefix, while tag names are added as they are.
        val allFiltersWithTags = allFilters.plus(updatedSet)

        val addedFilters = topicAdditions.plus(tagsAdditions)
        val removedFilters = topicRemovals.plus(tagsRemovals)

        // The added and removed lists are passed even when empty, and the user property always
        // gets the full current set of filters.
        analytics.trackFilterAdded(addedFilters)
        analytics.trackFilterRemoved(removedFilters)
        analytics.setContentControlsUserProperty(allFiltersWithTags)
    }
}
