package com.fenbelio.mobile.di.koin

/**
 * Ad unit types.
 */
enum class AdType {
    /**
     * Used with named() to choose which BannerAdLoader Koin injects.
     */
    SINGLETON,

    FEED,
}
