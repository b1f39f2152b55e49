/*
 * This is the PostIndicator variant for GIF posts, with no extra data.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.post

class GifPostIndicator : PostIndicator()
