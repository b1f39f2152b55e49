package com.fenbelio.mobile.common.ui.state

/**
 * State of a toggle whose value is set on the server: on, off, or waiting for the request to end.
 */
enum class NetworkToggleState {
    ON,
    OFF,
    WAITING_FOR_NETWORK,
}
