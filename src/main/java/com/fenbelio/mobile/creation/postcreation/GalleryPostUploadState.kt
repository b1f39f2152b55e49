/*
 * Sealed PostCreationState subtype, so when-expressions over gallery upload states can be
 * exhaustive.
 */
package com.fenbelio.mobile.creation.postcreation

sealed class GalleryPostUploadState: PostCreationState()
