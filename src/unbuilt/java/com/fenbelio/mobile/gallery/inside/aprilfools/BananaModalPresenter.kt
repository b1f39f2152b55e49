/*
 * Presents a rating modal for one post. The constructor starts fetching the post's rating data at
 * once, and the result goes into a state stream that begins at Loading and then becomes Success or
 * Error. A second stream holds the vote the user is choosing, changed by the slider and the plus
 * and minus buttons. Submitting logs analytics, sets the state back to Loading, and posts the
 * vote. The reply replaces the state in the same way the first fetch did.
 */
package com.fenbelio.mobile.gallery.inside.aprilfools

import com.fenbelio.mobile.common.model.BananaData
import com.fenbelio.mobile.engine.analytics.AprilFoolAnalytics
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

class BananaModalPresenter(val postHash: String,
                           private val holder: BananaModalHolder,
                           private val bananaRepository: BananaRepository) {

    interface BananaModalHolder {
        fun hideBananaModal()
        fun showBananaModalError()
    }

    sealed class BananaState {
        data class Success(val averageRating: Float,
                           val ratingCount: Long,
                           val userRating: Long?) : BananaState() {
            /**
             * The fetch handler turns -1 into null, so voteSubmitted is false until the user has
             * voted.
             */
            val voteSubmitted = userRating != null
        }

        data class Error(val message: String) : BananaState()

        object Loading : BananaState()
    }

    /**
     * A BehaviorSubject replays its latest value, so a late subscriber still receives Loading,
     * Success or Error.
     */
    private val bananaDataStream: BehaviorSubject<BananaState> = BehaviorSubject.createDefault(BananaState.Loading)
    /**
     * Starts at 0. The buttons keep it within 0..MAX_VOTE_VALUE.
     */
    private val userSelectionStream: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    init {
        //Fetch the data for this post
        with(bananaRepository.getBananasForPost(postHash)) {
            subscribe(Consumer { bananaData ->
                onBananaDataFetchSuccess(bananaData)
            }, Consumer { exception ->
                Timber.e(exception, "Could not fetch April's fool banana data")
                // A failure without a message is sent as an Error holding an empty string.
                bananaDataStream.onNext(BananaState.Error(exception.message ?: ""))
            })
        }
    }

    fun bananaState(): Observable<BananaState> {
        return bananaDataStream.hide()
    }

    private fun onBananaDataFetchSuccess(bananaData: BananaData) {
        val averageRating = bananaData.averageRating
        val ratingCount = bananaData.ratingCount
        //A user rating of -1 means the user has not voted yet
        val userRating = if (bananaData.userRating == -1L) null else bananaData.userRating
        bananaDataStream.onNext(BananaState.Success(averageRating, ratingCount, userRating))
    }

    //MARK: User Selection/Display
    private fun logSlider(position: Int): Int {
        // The scale is exponential, so each slider step is finer at the low end. Progress 0 gives
        // e^0 - 1 = 0, progress 50 gives round(√9002) - 1 = 94, and progress 100 gives 9002 - 1 =
        // MAX_VOTE_VALUE.
        return exp(ln(MAX_VOTE_VALUE.toFloat() + 1) / 100 * position).roundToInt() - 1
    }

    fun onBananaSliderChanged(progress: Int) {
        val voteValue = logSlider(progress)
        userSelectionStream.onNext(voteValue)
    }

    fun onMinusButtonSelected() {
        //Only allow if non-zero
        val currentValue = userSelectionStream.value ?: return
        if (currentValue > 0) {
            val newValue = currentValue - 1
            userSelectionStream.onNext(newValue)
        }
    }

    fun onPlusButtonSelected() {
        //Only allow if below the max
        val currentValue = userSelectionStream.value ?: return
        if (currentValue < MAX_VOTE_VALUE) {
            val newValue = currentValue + 1
            userSelectionStream.onNext(newValue)
        }
    }

    fun userSelectionStream(): Observable<Int?> {
        return userSelectionStream.hide()
    }

    fun onSubmitSelected() {
        // Submits whatever value is current, including 0 if the user never moved the selection.
        val currentValue = userSelectionStream.value ?: return
        val rating = currentValue.toLong()
        // Tracking happens before the request, so the vote is recorded even if posting fails.
        AprilFoolAnalytics.trackVoted(postHash, rating)
        // Puts the modal back into Loading until the post's reply arrives.
        bananaDataStream.onNext(BananaState.Loading)

        with(bananaRepository.postUserBananaRating(postHash, rating)) {
            subscribe(Consumer { bananaData ->
                onBananaDataFetchSuccess(bananaData)
            }, Consumer { exception ->
                Timber.e(exception, "Could not post April's fool banana data")
                bananaDataStream.onNext(BananaState.Error(exception.message ?: ""))
            })
        }
    }

    fun onCloseSelected() {
        holder.hideBananaModal()
    }

    fun onError() {
        // Shows the error first, then dismisses the modal.
        holder.showBananaModalError()
        holder.hideBananaModal()
    }

    companion object {
        private const val MAX_VOTE_VALUE = 9001
    }
}
