/*
 * List item of type FEED_BANNER_AD that holds no data of its own.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content

class PostBannerAd : PostContent(Type.FEED_BANNER_AD)
