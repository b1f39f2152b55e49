/*
 * Suspends while fetching the event button URL from the repository; the result may be null.
 */
package com.fenbelio.mobile.events.special.domain

import com.fenbelio.mobile.events.special.data.repository.SpecialEventRepository

class GetEventButtonUrlUseCase(private val repo: SpecialEventRepository) {
    suspend operator fun invoke(): String? {
        return repo.getButtonUrl()
    }
}
