/*
 * Public handle for a container registered to show one type of banner ad; cancel withdraws the
 * container.
 */
package com.fenbelio.mobile.di.modules.glad

import android.view.View
import com.fenbelio.mobile.engine.ads.banner2.BannerAd

interface Enrollment {
    fun cancel()

    val adRefreshListener: (View) -> Unit

    val type: Type

    var priority: Float

    var viewCallback: BannerAd.ViewCallback?

    val isActive: Boolean

    val isEligible: Boolean
}
