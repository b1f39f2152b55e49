/*
 * Loads and edits a profile's appreciation links and exposes each operation's latest UseCaseResult
 * through its own StateFlow. Each load or edit method launches in viewModelScope, switches to the
 * IO dispatcher and collects the use case's flow, so every emitted result replaces the previous
 * value of its state flow. Apart from the providers flow, the state flows start at null, which
 * means no result yet. The eligibility checks are synchronous and read only the passed models and
 * the login state.
 */
package com.fenbelio.mobile.profileV1.presentation

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.clean.UseCaseErrorData
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.profileV1.data.model.AppreciationData
import com.fenbelio.mobile.profileV1.data.model.AppreciationProviderModel
import com.fenbelio.mobile.profileV1.data.model.ProfileDataModel
import com.fenbelio.mobile.profileV1.data.model.isEligibleForAppreciation
import com.fenbelio.mobile.profileV1.domain.EditAppreciationLinkUseCase
import com.fenbelio.mobile.profileV1.domain.EnableAppreciationLinksUseCase
import com.fenbelio.mobile.profileV1.domain.GetAppreciationProvidersUseCase
import com.fenbelio.mobile.profileV1.domain.GetProfileDataUseCase
import com.fenbelio.mobile.profileV1.domain.RemoveAppreciationProviderUseCase
import com.fenbelio.mobile.profileV1.domain.SaveAppreciationLinkInfoUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * Reputation a profile needs before isOPEligibleForAppreciation can return true; the bound is
 * inclusive.
 */
private const val MINIMUM_REPUTATION_APPRECIATION = 5000

class AppreciationViewModel : BaseViewModel(), KoinComponent {
    private val _appreciationDataStateFlow =
        MutableStateFlow<UseCaseResult<ProfileDataModel, String>?>(
            null
        )

    val appreciationDataStateFlow: StateFlow<UseCaseResult<ProfileDataModel, String>?>
        get() = _appreciationDataStateFlow

    /**
     * Each emitted providers result is wrapped in a new ConsumableData, and the initial value is
     * an empty ConsumableData rather than null.
     */
    private val _appreciationProvidersStateFlow =
        MutableStateFlow<ConsumableData<UseCaseResult<List<AppreciationProviderModel>, String>?>>(
            ConsumableData()
        )
    val appreciationProvidersStateFlow: StateFlow<ConsumableData<UseCaseResult<List<AppreciationProviderModel>, String>?>>
        get() = _appreciationProvidersStateFlow

    /**
     * Both saveAppreciationData and removeAppreciationData write here, so an observer receives the
     * results of both operations on this one flow.
     */
    private val _saveAppreciationLinkStateFlow =
        MutableStateFlow<UseCaseResult<Boolean, String>?>(
            null
        )
    val saveAppreciationLinkStateFlow: StateFlow<UseCaseResult<Boolean, String>?>
        get() = _saveAppreciationLinkStateFlow

    private val _editAppreciationLinkStateFlow =
        MutableStateFlow<UseCaseResult<Boolean, UseCaseErrorData>?>(
            null
        )
    val editAppreciationLinkStateFlow: StateFlow<UseCaseResult<Boolean, UseCaseErrorData>?>
        get() = _editAppreciationLinkStateFlow

    private val _enableAppreciationLinkStateFlow =
        MutableStateFlow<UseCaseResult<Boolean, UseCaseErrorData>?>(
            null
        )
    val enableAppreciationLinkStateFlow: StateFlow<UseCaseResult<Boolean, UseCaseErrorData>?>
        get() = _enableAppreciationLinkStateFlow

    /**
     * These use cases are resolved from Koin on first use and then kept for the view model's
     * lifetime. The save, edit and enable use cases are instead fetched from Koin on every call.
     */
    private val getAppreciationDataUseCase by lazy { getKoin().get<GetProfileDataUseCase>() }
    private val getAppreciationProvidersUseCase by lazy { getKoin().get<GetAppreciationProvidersUseCase>() }
    private val removeAppreciationProviderUseCase by lazy { getKoin().get<RemoveAppreciationProviderUseCase>() }

    /**
     * Each call launches a separate collector on the same state flow, so if two calls overlap, the
     * value emitted last is the one observers see.
     */
    fun loadAppreciationData(username: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                getAppreciationDataUseCase.execute(username).collect {
                    _appreciationDataStateFlow.value = it
                }
            }
        }
    }

    fun loadAppreciationProviders() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                getAppreciationProvidersUseCase.execute().collect {
                    _appreciationProvidersStateFlow.value = ConsumableData(it)
                }
            }
        }
    }

    /**
     * Example: reputation 5000 and not banned gives true; 4999 gives false; 6000 but banned gives
     * false.
     */
    fun isOPEligibleForAppreciation(appreciationDataModel: ProfileDataModel): Boolean {
        return appreciationDataModel.reputation >= MINIMUM_REPUTATION_APPRECIATION && !appreciationDataModel.isAppreciationBanned
    }

    /**
     * An empty appreciations list gives true even while appreciation is enabled, and a non-empty
     * list gives true only when appreciation is disabled.
     */
    fun isProfileEligibleForAppreciation(appreciationDataModel: ProfileDataModel): Boolean {
        // Owner can have a new appreciation link if there is no link yet or if the link is disabled
        return (appreciationDataModel.appreciations.isEmpty()) ||
            (!appreciationDataModel.isAppreciationEnabled)
    }

    /**
     * True only when the post's account is not the logged-in user and the post itself passes
     * isEligibleForAppreciation, so users are not offered appreciation on their own posts.
     * ImgurAuth is looked up from Koin on each call.
     */
    fun isPostEligibleForAppreciation(postModel: PostModel): Boolean {
        return !getKoin().get<ImgurAuth>().isLoggedInUser(postModel.accountId) && postModel.isEligibleForAppreciation()
    }

    /**
     * The use case is resolved on the calling thread before the coroutine is launched.
     */
    fun saveAppreciationData(isAppreciationEnabled: Boolean, appreciationData: AppreciationData) {
        val useCase = getKoin().get<SaveAppreciationLinkInfoUseCase>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                useCase.execute(isAppreciationEnabled, appreciationData).collect {
                    _saveAppreciationLinkStateFlow.value = it
                }
            }
        }
    }

    /**
     * Results go into the save state flow rather than a separate removal flow, so observers of
     * saves also receive removal results.
     */
    fun removeAppreciationData(id: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                removeAppreciationProviderUseCase.execute(id).collect {
                    _saveAppreciationLinkStateFlow.value = it
                }
            }
        }
    }

    fun editAppreciationData(appreciationLinkId: Long, appreciationData: AppreciationData) {
        val useCase = getKoin().get<EditAppreciationLinkUseCase>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                useCase.execute(appreciationLinkId, appreciationData).collect {
                    _editAppreciationLinkStateFlow.value = it
                }
            }
        }
    }

    /**
     * The enabled flag is passed straight to the use case, and its results go only to the enable
     * state flow.
     */
    fun enableAppreciationLinks(enabled: Boolean) {
        val useCase = getKoin().get<EnableAppreciationLinksUseCase>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                useCase.execute(enabled).collect {
                    _enableAppreciationLinkStateFlow.value = it
                }
            }
        }
    }
}
