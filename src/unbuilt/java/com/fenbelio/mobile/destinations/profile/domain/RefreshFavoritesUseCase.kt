package com.fenbelio.mobile.destinations.profile.domain

import kotlinx.coroutines.i

import wb.V_2
import wb.g

import wc.a_2

class RefreshFavoritesUseCase : a_2 {
    operator fun invoke() {
        // Launches the refresh in a new coroutine scope
        g.d(i.a(V_2.b()), null, null, { _, _ ->
            val getProfileFavoritesUseCase = getKoin().h().d()
                .e(GetProfileFavoritesUseCase::class, null, null) as GetProfileFavoritesUseCase
            // Both fetches are fire-and-forget; results only reach the database through the save
            // step, and nothing is returned.
            getProfileFavoritesUseCase.execute()
                .observeOn(rb.a_2.b())
                .subscribe()

            GetProfileUnorganizedUseCase().execute()
                .observeOn(rb.a_2.b())
                .subscribe()
            Unit
        }, 3, null)
    }
}
