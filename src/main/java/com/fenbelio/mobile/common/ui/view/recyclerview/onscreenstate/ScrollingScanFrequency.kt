package com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate

/**
 * A Qualitative representation of the frequency interval of scans that can be performed
 * on the [RecyclerView] as it is being scrolled.
 */
enum class ScrollingScanFrequency(val timeBetweenScansMillis: Long) {
    /**
     * Zero never throttles, so every onScrolled callback runs a scan.
     */
    MAXIMUM(0L),
    EXTRA_HIGH(50L),
    HIGH(100L),
    MEDIUM(200L),
    LOW(250L),
    EXTRA_LOW(500L)
}
