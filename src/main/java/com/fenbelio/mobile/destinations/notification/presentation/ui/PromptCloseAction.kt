/*
 * Closes a prompt by clearing the shared displayed flag first, so the close callback already sees
 * false.
 */
package com.fenbelio.mobile.destinations.notification.presentation.ui

import kotlin.jvm.internal.Ref

internal class PromptCloseAction(
    private val enablePromptDisplayed: Ref.BooleanRef,
    private val onPromptClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        enablePromptDisplayed.element = false
        onPromptClose()
    }
}
