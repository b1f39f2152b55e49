package com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope

/**
 * Interface to call back when a new navigation is registered to the [DestinationScopeManager]
 */
interface DestinationScopeListener {
    /**
     * Fired when something enters or exits the destination scope that is currently registered
     *
     * @param isEntering determines this is fired on entering the new destination or exiting the new destination
     */
    fun onEnterOrExitThisDestinationScope(isEntering: Boolean)
}
