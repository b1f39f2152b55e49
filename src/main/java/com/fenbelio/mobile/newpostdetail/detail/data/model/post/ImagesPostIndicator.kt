package com.fenbelio.mobile.newpostdetail.detail.data.model.post

/**
 * @param imageCount the number of images for the post.
 */
class ImagesPostIndicator(val imageCount: Int) : PostIndicator()
