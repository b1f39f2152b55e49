package com.fenbelio.mobile.engine.ads.gam

/**
 * The Google Ad Manager banner placements that the app requests.
 */
enum class Type {
    HEADLINER,
}
