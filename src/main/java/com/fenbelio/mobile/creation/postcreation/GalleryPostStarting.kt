/*
 * Gallery upload state variant that carries only the list of media URIs.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

data class GalleryPostStarting(val uriList: List<Uri>): GalleryPostUploadState()
