package com.fenbelio.mobile.common.ui.view.newgrid

import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData

/**
 * Interface that represents some of the shared markers in all the promoted post candidates.
 */
interface BindablePromotedPost {
    val promotedPostData: PromotedPostData
    val isPromotedVideo: Boolean
    /**
     * A call to action needs both text and URL. hasCTA is false if either is null or empty.
     */
    val ctaUrl: String?
    val ctaText: String?

    fun hasCTA(): Boolean =
            !ctaText.isNullOrEmpty() && !ctaUrl.isNullOrEmpty()
}
