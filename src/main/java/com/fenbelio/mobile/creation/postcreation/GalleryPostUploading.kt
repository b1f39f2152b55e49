/*
 * Gallery upload state variant carrying the media URIs while uploading.
 */
package com.fenbelio.mobile.creation.postcreation

import android.net.Uri

data class GalleryPostUploading(val uriList: List<Uri>): GalleryPostUploadState()
