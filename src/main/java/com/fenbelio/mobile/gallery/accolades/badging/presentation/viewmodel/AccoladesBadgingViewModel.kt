/*
 * Turns a post's accolade metadata into a list of badge content and publishes it through one
 * LiveData per post id. Callers observe getLiveDataForContent for a post, then pass request
 * results to onPostAccoladesMetaRequestStateChange. On success, that post's LiveData moves to
 * loading, the badges are built on a computation thread, and success is posted back on the main
 * thread.
 */
package com.fenbelio.mobile.gallery.accolades.badging.presentation.viewmodel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.gallery.accolades.badging.presentation.content.BadgeContent
import com.fenbelio.mobile.gallery.accolades.badging.presentation.content.GemAccoladeBadgeContent
import com.fenbelio.mobile.gallery.accolades.badging.presentation.content.RibbonAccoladeBadgeContent
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade
import com.fenbelio.mobile.gallery.accolades.common.presentation.model.PostAccoladesMeta
import io.reactivex.rxjava3.schedulers.Schedulers

class AccoladesBadgingViewModel : BaseViewModel() {

    /**
     * Holds one LiveData per post id, created on first request and kept for the ViewModel's
     * lifetime.
     */
    private val _accoladesContentMap = HashMap<String, MutableLiveData<RequestState<List<BadgeContent>, String>>>()

    private fun getMutableLiveDataForContent(postId: String): MutableLiveData<RequestState<List<BadgeContent>, String>> {
        // The cast holds because getLiveDataForContent only ever stores MutableLiveData in the
        // map.
        return getLiveDataForContent(postId) as MutableLiveData<RequestState<List<BadgeContent>, String>>
    }

    // Awarded accolades, most awarded first: the first one gets a ribbon, the rest get gems.
    private fun processDataIntoContent(accolades: List<Accolade>): List<BadgeContent> {
        val badgeContentList = mutableListOf<BadgeContent>()
        val awardedAccolades = accolades.filter { it.data.numAwarded > 0 }
        if (awardedAccolades.isNotEmpty()) {
            // The sort is stable, so accolades with equal counts keep their input order. For
            // example, counts 3, 0, 7 are filtered and sorted to 7, 3, giving a ribbon for 7 and a
            // gem for 3.
            val accoladesByAward = awardedAccolades.sortedByDescending { it.data.numAwarded }
            for (accolade in accoladesByAward) {
                val badgeContent: BadgeContent = when {
                    badgeContentList.isEmpty() -> RibbonAccoladeBadgeContent(accolade)
                    else -> GemAccoladeBadgeContent(accolade)
                }
                badgeContentList.add(badgeContent)
            }
        }

        // With no awarded accolades, the list is empty.
        return badgeContentList
    }

    fun getLiveDataForContent(postId: String): LiveData<RequestState<List<BadgeContent>, String>> {
        var postMediaLiveData = _accoladesContentMap[postId]
        if (postMediaLiveData == null) {
            postMediaLiveData = MutableLiveData()
            // A new post starts idle, so observers get a defined state before any request arrives.
            postMediaLiveData.value = RequestState.idle()
            _accoladesContentMap[postId] = postMediaLiveData
        }
        return postMediaLiveData
    }

    fun onPostAccoladesMetaRequestStateChange(postAccoladesMetaRequest: RequestState<PostAccoladesMeta, String>) {
        // Only success is handled; any other state leaves the post's badge content unchanged.
        when (postAccoladesMetaRequest.state) {
            RequestState.State.SUCCESS -> {
                val postAccoladesMeta: PostAccoladesMeta = postAccoladesMetaRequest.successData
                val postAccoladesMetaLiveData = getMutableLiveDataForContent(postAccoladesMeta.postId)
                // This is set synchronously, so the call must come from the main thread.
                postAccoladesMetaLiveData.value = RequestState.loading<List<BadgeContent>, String>()
                Single.just(postAccoladesMeta)
                    .subscribeOn(Schedulers.computation())
                    .map {
                        processDataIntoContent(it.accolades)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        // Runs on the main thread because of observeOn, which setValue requires.
                        postAccoladesMetaLiveData.value = RequestState.success(it)
                    }
                    .subscribe()
            }
            else -> {}
        }
    }
}
