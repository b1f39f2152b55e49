/*
 * Deletes a post and its media, emitting the outcome as a flow.
 */
package com.fenbelio.mobile.destinations.newpostpreview.domain

import kotlinx.coroutines.flow.Flow

interface DeletePostUseCase {
    fun execute(postId: String, isAlbum: Boolean, mediaIds: List<String>): Flow<Result<Boolean>>
}
