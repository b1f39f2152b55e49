/*
 * Marks the notification UI visible by setting the shared state to true.
 */
package com.fenbelio.mobile.common.inappnotification

import androidx.compose.runtime.MutableState

private suspend fun showNotificationUi(isVisible: MutableState<Boolean>) {
    isVisible.value = true
}
