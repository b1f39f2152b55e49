/*
 * Declares a suspending execute that yields a Boolean Result.
 */
package com.fenbelio.mobile.destinations.settings.domain

interface FetchMatureContentUseCase {
    suspend fun execute(): Result<Boolean>
}
