/*
 * Holds the special-event button link in a read-only StateFlow and picks a theme style for the
 * screen. Each use case is looked up from Koin inside the call that needs it, not held as a field.
 * Fetching and toggling run in viewModelScope on the IO dispatcher and both end by writing the
 * fetched URL into the same flow. getTheme runs synchronously on the caller's thread.
 */
package com.fenbelio.mobile.events.special.viewmodel

import androidx.annotation.StyleRes
import androidx.lifecycle.viewModelScope
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.events.special.domain.GetEventButtonUrlUseCase
import com.fenbelio.mobile.events.special.domain.IsSpecialEventActiveUseCase
import com.fenbelio.mobile.events.special.domain.ToggleSpecialEventStateUseCase
import com.fenbelio.mobile.events.special.domain.UpdateFontUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SpecialEventViewModel : BaseViewModel(), KoinComponent {
    /**
     * Starts as null, so collectors see null until a fetch or toggle first completes.
     */
    private val _eventButtonLinkState = MutableStateFlow<String?>(null)
    val eventButtonLinkState = _eventButtonLinkState.asStateFlow()

    /**
     * Each call launches its own coroutine; when calls overlap, whichever finishes last sets the
     * value.
     */
    fun fetchEventButtonLink() {
        viewModelScope.launch(Dispatchers.IO) {
            val gebuuc: GetEventButtonUrlUseCase = get()
            _eventButtonLinkState.value = gebuuc.invoke()
        }
    }

    fun toggleEventState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Toggle and fetch share one coroutine so the link is read only after the toggle has
            // returned.
            val tsesuc: ToggleSpecialEventStateUseCase = get()
            tsesuc.invoke()
            val gebuuc: GetEventButtonUrlUseCase = get()
            _eventButtonLinkState.value = gebuuc.invoke()
        }
    }

    @StyleRes
    fun getTheme() : Int {
        // The font update runs before the active check on every theme request.
        get<UpdateFontUseCase>().invoke()
        val isSpecialEventActive: IsSpecialEventActiveUseCase = get()
        // Style resource ids: special-event theme when active, default theme otherwise
        return if (isSpecialEventActive.invoke()) {
            2132148582
        } else {
            2132148589
        }
    }

}
