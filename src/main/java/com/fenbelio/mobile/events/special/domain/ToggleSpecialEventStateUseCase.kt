/*
 * Flips the event state: it reads the current flag, then suspends while the repository stores the
 * opposite value.
 */
package com.fenbelio.mobile.events.special.domain

import com.fenbelio.mobile.events.special.data.repository.SpecialEventRepository

class ToggleSpecialEventStateUseCase(private val repo: SpecialEventRepository) {
    suspend operator fun invoke() {
        repo.toggleEventState(!repo.isActive())
    }
}
