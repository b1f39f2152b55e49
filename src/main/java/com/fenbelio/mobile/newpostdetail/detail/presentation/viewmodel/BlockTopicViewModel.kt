/*
 * Turns the user's confirmation to block tags or a topic into a mute use-case call, and publishes
 * a one-shot result message through blockedLiveData. It also decides whether the block-explanation
 * dialog may be shown. onGotNavArgs sets canShowBlockedDialog from a persisted preference.
 * setBlockDialogDisplayed clears the flag and writes that preference, so later screens start with
 * the flag false. Results are observed on the main thread so the LiveData value can be set
 * directly, and each subscription is registered with addDisposable.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.destinations.contentcontrols.data.model.TopicModel
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTagsUseCase
import com.fenbelio.mobile.destinations.contentcontrols.domain.MuteTopicsUseCase
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

class BlockTopicViewModel : BaseViewModel(), KoinComponent {
    private val stringProvider: StringResourceProvider = get()
    /**
     * Resolved from Koin on first use, which is either onGotNavArgs or setBlockDialogDisplayed.
     */
    private val sharedPreferences by lazy { get<SharedPreferences>() }

    private val _blockedLiveData = MutableLiveData<ConsumableData<String>>()
    val blockedLiveData: LiveData<ConsumableData<String>> = _blockedLiveData

    /**
     * Stays false unless onGotNavArgs saw a non-deep-link navigation with a GalleryMediatorImpl
     * and the preference was not yet set.
     */
    var canShowBlockedDialog: Boolean = false
        private set

    /**
     * HTTP errors map to the generic network message even when errorString has text. Otherwise an
     * empty errorString falls back to the tags-blocked error, and any other text is shown as-is,
     * e.g. a non-HTTP "Limit reached" is returned unchanged.
     */
    private fun getRequestError(errorData: UseCaseErrorData): String {
        return if (errorData.isHttpError) {
            stringProvider.getString(R.string.generic_network_error)
        } else if (errorData.errorString.isEmpty())  {
            stringProvider.getString(R.string.tags_blocked_error)
        } else {
            errorData.errorString
        }
    }

    fun onGotNavArgs(mediator: GalleryDetailMediator?, deepLink: Boolean) {
        // Deep links and other mediator types leave canShowBlockedDialog at its current value.
        if (!deepLink && mediator is GalleryMediatorImpl) {
            canShowBlockedDialog = !sharedPreferences.getBoolean("com.fenbelio.mobile.POST_BLOCK_DIALOG_DISPLAYED",
                                                                 false)
            Timber.d("Block topic is enabled. Dialog can be displayed in session:" +
                             " $canShowBlockedDialog")
        }
    }

    fun onTagsBlockConfirmed(tagsList: List<String>) {
        // An empty list starts no request and posts nothing to blockedLiveData.
        if (tagsList.isEmpty()) {
            return
        }

        addDisposable(get<MuteTagsUseCase>().execute(tagsList).observeOn(AndroidSchedulers.mainThread()).subscribe({
            _blockedLiveData.value = if (it.isSuccess) {
                ConsumableData(stringProvider.getString(R.string.tags_blocked_success))
            } else {
                ConsumableData(getRequestError(it.errorResult))
            }
        }))
    }

    fun onTopicBlockConfirmed(topicModel: TopicModel) {
        addDisposable(get<MuteTopicsUseCase>().execute(listOf(topicModel)).observeOn(
                AndroidSchedulers.mainThread()).subscribe({
                                                              _blockedLiveData.value = if (it.isSuccess) {
                                                                  ConsumableData(
                                                                          String.format(stringProvider.getString(R.string.topic_blocked_success), topicModel.name))
                                                              } else {
                                                                  // A null or empty error falls back to the topic
                                                                  // error template with the topic name substituted, so
                                                                  // the message still names the topic.
                                                                  var errorMessage = it.errorResultSafely
                                                                  if (errorMessage.isNullOrEmpty()) {
                                                                      errorMessage = String.format(
                                                                              stringProvider.getString(R.string.topic_blocked_error), topicModel.name)
                                                                  }
                                                                  ConsumableData(errorMessage)
                                                              }
                                                          }))
    }

    fun setBlockDialogDisplayed() {
        canShowBlockedDialog = false
        // apply() writes in the background; the flag is cleared first so canShowBlockedDialog
        // reads false at once, before the write completes.
        sharedPreferences.edit().putBoolean("com.fenbelio.mobile.POST_BLOCK_DIALOG_DISPLAYED", true).apply()
    }
}
