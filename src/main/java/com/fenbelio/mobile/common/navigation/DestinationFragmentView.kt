package com.fenbelio.mobile.common.navigation

import android.os.Bundle

/**
 * The root view of a navigation destination; told when its fragment's view has been created,
 * with the arguments the destination was opened with.
 */
interface DestinationFragmentView {
    fun onDestinationViewCreated(destinationArguments: Bundle?)
}
