package com.fenbelio.mobile.gallery.accolades.picker.presentation.content

import com.fenbelio.mobile.gallery.accolades.common.presentation.model.Accolade

/**
 * An accolade that the person may give to the post.
 */
data class AccoladePickerContent(val accolade: Accolade) : PickerContent(Type.ACCOLADE)
