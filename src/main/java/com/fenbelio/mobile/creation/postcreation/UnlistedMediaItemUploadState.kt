/*
 * Base type for the post-creation states that follow the upload of one unlisted media item.
 */
package com.fenbelio.mobile.creation.postcreation

sealed class UnlistedMediaItemUploadState : PostCreationState()
