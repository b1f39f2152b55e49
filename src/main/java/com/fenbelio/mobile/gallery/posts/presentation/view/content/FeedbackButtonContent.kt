/*
 * A FEEDBACK-type grid entry that spans the full grid width.
 */
package com.fenbelio.mobile.gallery.posts.presentation.view.content

class FeedbackButtonContent() : GalleryGridContent(Type.FEEDBACK) {
    override val isFullWidth = true
}
