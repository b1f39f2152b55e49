/*
 * Fragment destination for meme creation that supplies its content by inflating
 * FragmentMemegenBinding and reports "Memegen" as its location name. It also defines the two back
 * stack keys under which MemegenCompositionView stores the saved meme file path and the remote
 * meme name for the previous entry.
 */
package com.fenbelio.mobile.destinations.memegen.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentMemegenBinding

class MemegenDestinationFragment : BaseNavDestinationFragment() {
    override val locationName: String = "Memegen"

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment host attaches the returned view, not this
        // method.
        return FragmentMemegenBinding.inflate(inflater, container, false).root
    }

    companion object {
        const val MEMEGEN_PATH_STRING_KEY = "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_PATH_STRING"
        const val MEMEGEN_MEME_NAME_STRING_KEY = "com.fenbelio.mobile.destinations.memegen.presentation.MEMEGEN_MEME_NAME_STRING_KEY"
    }
}
