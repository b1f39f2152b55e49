/*
 * Holds an image list in a ViewModel, which outlives configuration changes.
 */
package com.fenbelio.mobile.lightbox

import androidx.lifecycle.ViewModel
import com.fenbelio.mobile.gallery.inside.models.ImageViewModel

class LightboxViewModel : ViewModel() {
    /**
     * Null until a caller assigns it.
     */
    var viewModels: List<ImageViewModel>? = null
}
