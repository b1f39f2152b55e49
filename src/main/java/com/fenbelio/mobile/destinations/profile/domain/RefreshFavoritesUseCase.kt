/*
 * Starts refreshes of the favorites and unorganized lists without waiting for them: a new IO
 * coroutine scope subscribes to both Rx streams. Their results are discarded, leaving the database
 * save inside each stream as the only effect, and the empty error handlers swallow any failure.
 */
package com.fenbelio.mobile.destinations.profile.domain

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class RefreshFavoritesUseCase : KoinComponent {
    operator fun invoke() {
        // Launches the refresh in a new coroutine scope
        CoroutineScope(Dispatchers.IO).launch {
            val getProfileFavoritesUseCase = get<GetProfileFavoritesUseCase>()
            getProfileFavoritesUseCase.execute()
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ }, { })

            // The unorganized loader is constructed directly rather than resolved from Koin.
            GetProfileUnorganizedUseCase().execute()
                .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .subscribe({ }, { })
        }
    }
}
