/*
 * Gallery upload state variant carrying the media URIs of the failed upload.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

data class GalleryPostUploadFailed(val uriList: List<Uri>): GalleryPostUploadState()
