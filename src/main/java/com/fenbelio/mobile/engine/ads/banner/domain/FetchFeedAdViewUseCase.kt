/*
 * Contract that returns a feed ad view, or null when none is available.
 */
package com.fenbelio.mobile.engine.ads.banner.domain

import android.view.View

interface FetchFeedAdViewUseCase {
    fun execute(): View?
}
