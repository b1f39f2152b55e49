package com.fenbelio.mobile.gallery.accolades.common.presentation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gallery.accolades.common.data.model.PostAccoladesModel
import com.fenbelio.mobile.gallery.accolades.common.data.model.UserAccoladesModel
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.PostAccoladesMeta
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.User
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel

/**
 * The accolades of the posts of one back stack entry, shared by the badges, the picker and the
 * award event: each post's [PostAccoladesMeta] (fetched from the API or taken from the post's meta),
 * the signed-in user's accolades left for today, and the last award made in the picker.
 */
class PostAccoladesViewModel : BaseViewModel() {

    private val fetchAccoladesUseCase by lazy { ImgurApplication.component().fetchAccoladesUseCase() }

    private val postData = HashMap<String, MutableLiveData<RequestState<PostAccoladesMeta, String>>>()

    /** The user's side as last read from any post: accolades left and allowed per day. */
    private var userData: UserAccoladesModel? = null

    private val _awardEventData = MutableLiveData<ConsumableData<AwardEvent>>()
    val awardEventData: LiveData<ConsumableData<AwardEvent>> = _awardEventData

    /** An accolade given to [postId] in the picker, with the picked accolade's image. */
    data class AwardEvent(val postId: String, val accoladeBitmap: Bitmap?)

    fun getLiveDataForPost(postId: String): LiveData<RequestState<PostAccoladesMeta, String>> = dataFor(postId)

    private fun dataFor(postId: String) = postData.getOrPut(postId) { MutableLiveData(RequestState.idle()) }

    /** Fetches the post's accolades unless they are loaded or loading. */
    fun onViewRequiresPostAccoladesMeta(postId: String, isUserPostAuthor: Boolean) {
        val state = dataFor(postId).value?.state
        if (state != RequestState.State.SUCCESS && state != RequestState.State.LOADING) {
            fetch(postId)
        }
    }

    fun onForceRefreshOfPostAccoladesMeta(postId: String, isUserPostAuthor: Boolean) = fetch(postId)

    /** The post's meta, read with the post, holds its accolades and the user's side too. */
    fun onGotPostMeta(postMeta: PostMetaModel, isUserPostAuthor: Boolean) {
        val user = postMeta.user
        val model = PostAccoladesModel(
            postId = postMeta.postId,
            user = UserAccoladesModel(
                isEmeraldUser = user.totalAccoladesUserCanAward > 0,
                remainingAccoladesToAward = user.remainingAccoladesToAward,
                totalAccoladesUserCanAward = user.totalAccoladesUserCanAward,
                accoladePostId = postMeta.postId,
                selectedAccoladeId = user.selectedAccoladeId,
                hoursUntilReload = user.hoursUntilReload,
                minutesUntilReload = user.minutesUntilReload
            ),
            accolades = postMeta.post.accolades
        )
        publish(toMeta(model))
    }

    /** The accolades the user may still give today, those given, and the daily allowance. */
    fun getRemainingAccoladesData(): Triple<Int, Int, Int> {
        val remaining = userData?.remainingAccoladesToAward ?: 0
        val total = userData?.totalAccoladesUserCanAward ?: 0
        return Triple(remaining, total - remaining, total)
    }

    fun onUserSuccessfullyAwardAccoladed(postMeta: PostAccoladesMeta, accoladeBitmap: Bitmap?) {
        publish(postMeta)
        _awardEventData.value = ConsumableData(AwardEvent(postMeta.postId, accoladeBitmap))
    }

    private fun fetch(postId: String) {
        dataFor(postId).value = RequestState.loading()
        addDisposable(
            fetchAccoladesUseCase.execute(postId).subscribe { result ->
                if (result.isSuccess) {
                    publish(toMeta(result.successResult))
                } else {
                    dataFor(postId).value = RequestState.error(result.errorResult)
                }
            }
        )
    }

    private fun publish(meta: PostAccoladesMeta) {
        userData = meta.user.data
        dataFor(meta.postId).value = RequestState.success(meta)
    }

    private fun toMeta(model: PostAccoladesModel) = PostAccoladesMeta(
        postId = model.postId,
        user = User(model.user),
        accolades = model.accolades.map { Accolade(it, isSelectedByUser = it.id == model.user.selectedAccoladeId) }
    )
}
