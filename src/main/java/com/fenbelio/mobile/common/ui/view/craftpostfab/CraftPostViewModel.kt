/*
 * Holds the visibility and expand/collapse state of a floating post button and publishes each
 * change as a one-shot ConsumableData value on a state flow. A show request is remembered in
 * shouldBeVisible, so a request made before tagName is set takes effect once tagName is assigned.
 * Expand and collapse requests are compared with isExpanded, which starts expanded.
 */
package com.fenbelio.mobile.common.ui.view.craftpostfab

import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent

class CraftPostViewModel : BaseViewModel(), KoinComponent {
    enum class ButtonState {
        EXPANDED,
        COLLAPSED,
        VISIBLE,
        HIDDEN,
    }

    private val _stateFlow: MutableStateFlow<ConsumableData<ButtonState>> =
        MutableStateFlow(ConsumableData(ButtonState.EXPANDED))
    /**
     * Starts true to match the initial EXPANDED value, so updateCraftPostState(true) on a fresh
     * instance emits nothing.
     */
    private var isExpanded = true

    val stateFlow: MutableStateFlow<ConsumableData<ButtonState>> = _stateFlow

    private var shouldBeVisible: Boolean = false

    var tagName: String = ""
        set(value) {
            field = value
            // Replays a pending show request, so the button appears once a non-empty tag arrives;
            // assigning an empty tag emits nothing.
            if (shouldBeVisible) {
                showCraftPostFab()
            }
        }

    fun hideCraftPostFab() {
        shouldBeVisible = false
        _stateFlow.value = ConsumableData(ButtonState.HIDDEN)
    }

    fun showCraftPostFab() {
        shouldBeVisible = true
        // With an empty tagName the request is only recorded here, and the tagName setter replays
        // it later.
        if (tagName.isNotEmpty()) {
            _stateFlow.value = ConsumableData(ButtonState.VISIBLE)
        }
    }

    fun updateCraftPostState(shouldExpand: Boolean) {
        // Only a real change emits: two calls with false in a row produce a single COLLAPSED
        // value. Hide and show never change isExpanded.
        if (isExpanded != shouldExpand) {
            isExpanded = shouldExpand
            val newState: ButtonState =
                if (shouldExpand) ButtonState.EXPANDED else ButtonState.COLLAPSED
            _stateFlow.value = ConsumableData(newState)
        }
    }
}
