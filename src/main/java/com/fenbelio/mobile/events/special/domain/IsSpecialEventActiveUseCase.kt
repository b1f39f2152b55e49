/*
 * Reports whether the special event is on by reading the repository's flag synchronously.
 */
package com.fenbelio.mobile.events.special.domain

import com.fenbelio.mobile.events.special.data.repository.SpecialEventRepository

class IsSpecialEventActiveUseCase(private val repo: SpecialEventRepository) {
    operator fun invoke(): Boolean {
        return repo.isActive()
    }
}
