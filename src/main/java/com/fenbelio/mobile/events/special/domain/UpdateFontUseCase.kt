/*
 * Sets the app-wide font from the event state: ComicRelief while the event is active, ProximaNova
 * otherwise. The flag is read on each call, so run it again after a toggle.
 */
package com.fenbelio.mobile.events.special.domain

import com.fenbelio.mobile.common.ui.theme.AppFontManager
import com.fenbelio.mobile.common.ui.theme.ComicRelief
import com.fenbelio.mobile.common.ui.theme.ProximaNova
import com.fenbelio.mobile.events.special.data.repository.SpecialEventRepository

class UpdateFontUseCase(private val repo: SpecialEventRepository) {

    operator fun invoke() {
        if (repo.isActive()) {
            AppFontManager.setFont(ComicRelief)
        } else {
            AppFontManager.setFont(ProximaNova)
        }
    }
}
