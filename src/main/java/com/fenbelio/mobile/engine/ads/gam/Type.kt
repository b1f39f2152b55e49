package com.fenbelio.mobile.engine.ads.gam

/**
 * This is separate from the Type in di.modules.glad used by HeadlinerAdView.
 */
enum class Type {
    HEADLINER,
}
