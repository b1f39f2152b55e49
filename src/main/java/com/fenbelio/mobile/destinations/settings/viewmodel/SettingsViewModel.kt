package com.fenbelio.mobile.destinations.settings.viewmodel

import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.destinations.settings.domain.FetchMatureContentUseCase
import com.fenbelio.mobile.destinations.settings.domain.UpdateMatureContentSettingsUseCase
import com.fenbelio.mobile.util.ImgurSharedPrefs
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Keeps the account's mature content setting and the local preference that the mature toggle and
 * the HTTP client read in step.
 */
class SettingsViewModel : BaseViewModel(), KoinComponent {

    private val fetchMatureContentUseCase: FetchMatureContentUseCase by inject()
    private val updateMatureContentSettingsUseCase: UpdateMatureContentSettingsUseCase by inject()

    /**
     * Reads the server's value into the local preference; a failure keeps the stored value.
     */
    fun refreshMatureContentFlag() {
        viewModelScope.launch {
            fetchMatureContentUseCase.execute()
                .onSuccess { showMature ->
                    val key = ImgurApplication.getAppContext().getString(R.string.imgur_pref_show_mature)
                    ImgurSharedPrefs.getDefaultPrefs().edit().putBoolean(key, showMature).apply()
                }
                .onFailure { Timber.e(it, "Could not fetch the mature content setting") }
        }
    }

    /**
     * Sends the toggle's new value ("true" or "false") to the server.
     */
    fun updateMatureContentFlag(showMature: String) {
        viewModelScope.launch {
            updateMatureContentSettingsUseCase.execute(showMature)
                .onFailure { Timber.e(it, "Could not update the mature content setting") }
        }
    }
}
