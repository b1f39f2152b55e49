/*
 * Lists header stream payloads; its single case marks a selection-state update.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.header.view

sealed class SpacesHeaderStreamPayload {
    object SelectionStateUpdate : SpacesHeaderStreamPayload()
}
