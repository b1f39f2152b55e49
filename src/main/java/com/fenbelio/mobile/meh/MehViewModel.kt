/*
 * Records and reads the current account's "meh" vote on a post through two use cases resolved
 * lazily from Koin, and passes results to the UI as ConsumableData-wrapped LiveData. Taps go
 * through onMehVoteClicked, which saves or removes the vote and logs an analytics interaction;
 * saving also pushes the post ID onto the animation stream. Vote-state requests go through
 * onViewRequiresMehVoteState, which looks up the stored vote and delivers the resulting MehPost on
 * the main thread. Every subscription is passed to addDisposable, so the base view model owns its
 * lifetime.
 */
package com.fenbelio.mobile.meh

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.meh.data.model.MehPost
import com.fenbelio.mobile.meh.domain.FindMehVoteUseCase
import com.fenbelio.mobile.meh.domain.SaveMehVoteUseCase

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(KoinInternalApi::class)
class MehViewModel : BaseViewModel(), KoinComponent {

    /**
     * Receives the ID of a post just meh-voted through saveMehVote, so the view can start that
     * post's animation.
     */
    private val _triggerMehAnimationLiveData: MutableLiveData<ConsumableData<String>> =
        MutableLiveData<ConsumableData<String>>()
    val triggerMehAnimationLiveData: LiveData<ConsumableData<String>> =
        _triggerMehAnimationLiveData

    /**
     * Holds the latest vote state looked up for a post; the read-only view below is private, so
     * callers reach it only through isPostMehVotedLiveData().
     */
    private val _isPostMehVotedLiveData: MutableLiveData<ConsumableData<MehPost>> =
        MutableLiveData<ConsumableData<MehPost>>()
    private val isPostMehVotedLiveData: LiveData<ConsumableData<MehPost>> =
        _isPostMehVotedLiveData

    // Resolved from the component's scope if it has one, otherwise from the root scope
    private val saveMehVoteUseCase: SaveMehVoteUseCase by lazy {
        val component: KoinComponent = this@MehViewModel
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(SaveMehVoteUseCase::class, null, null) as SaveMehVoteUseCase
    }

    /**
     * Resolved the same way as saveMehVoteUseCase, on first access.
     */
    private val findMehVoteUseCase: FindMehVoteUseCase by lazy {
        val component: KoinComponent = this@MehViewModel
        (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(FindMehVoteUseCase::class, null, null) as FindMehVoteUseCase
    }

    private fun animate(postId: String) {
        // postValue is used here rather than setValue, so animate can be called off the main
        // thread; LiveData then delivers the value on the main thread.
        _triggerMehAnimationLiveData.postValue(ConsumableData(postId))
    }

    private fun checkPostMehVoteState(postId: String) {
        // A signed-out user gets a not-voted state straight away; setValue needs the caller to be
        // on the main thread, and the stored lookup below still runs afterwards.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            _isPostMehVotedLiveData.setValue(ConsumableData(MehPost(postId, false)))
        }
        // The lookup uses the account ID as a string, and results move to the main thread because
        // doOnSuccess calls setValue.
        val d =
            findMehVoteUseCase.execute(ImgurApplication.component().imgurAuth().accountId.toString(), postId)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSuccess { mehPost: MehPost ->
                    _isPostMehVotedLiveData.setValue(
                        ConsumableData(
                            mehPost
                        )
                    )
                }
                .subscribe()
        addDisposable(d)
    }

    fun isPostMehVotedLiveData(): LiveData<ConsumableData<MehPost>> {
        return isPostMehVotedLiveData
    }

    /**
     * A true isMehVote saves the vote and false removes it; both branches log at DETAIL with a TAP
     * trigger and differ only in the MEH or VETO interaction type.
     */
    fun onMehVoteClicked(isMehVote: Boolean, postId: String, tags: List<String>) {
        if (isMehVote) {
            saveMehVote(postId)

            PostAnalytics.trackPostInteraction(
                PostAnalytics.InteractionType.MEH,
                Location.DETAIL,
                PostAnalytics.PostInteractionTrigger.TAP,
                postId,
                tags.toTypedArray()
            )
        } else {
            removeMehVote(postId)

            PostAnalytics.trackPostInteraction(
                PostAnalytics.InteractionType.VETO,
                Location.DETAIL,
                PostAnalytics.PostInteractionTrigger.TAP,
                postId,
                tags.toTypedArray()
            )
        }
    }

    fun onViewRequiresMehVoteState(postId: String) {
        checkPostMehVoteState(postId)
    }

    /**
     * Removal stores a false vote instead of deleting the record, so the repository updates the
     * existing row or inserts a new one.
     */
    fun removeMehVote(postId: String) {
        addDisposable(
            saveMehVoteUseCase.execute(ImgurApplication.component().imgurAuth().accountId.toString(), postId, false)
                .subscribe()
        )
    }

    fun saveMehVote(postId: String) {
        addDisposable(
            saveMehVoteUseCase.execute(ImgurApplication.component().imgurAuth().accountId.toString(), postId, true)
                .subscribe()
        )
        // The animation is triggered at once and does not wait for the save to finish or succeed.
        animate(postId)
    }
}
