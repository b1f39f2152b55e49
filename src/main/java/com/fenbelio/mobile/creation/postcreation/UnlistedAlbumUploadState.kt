/*
 * Sealed parent of the album upload states, itself a PostCreationState.
 */
package com.fenbelio.mobile.creation.postcreation

sealed class UnlistedAlbumUploadState: PostCreationState()
