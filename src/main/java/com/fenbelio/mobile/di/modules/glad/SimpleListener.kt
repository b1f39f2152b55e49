/*
 * Adapts a plain function to Listener, forwarding every change to it.
 */
package com.fenbelio.mobile.di.modules.glad

class SimpleListener(
    val unit: (Enrollment) -> Unit
) : Listener {
    override fun onChanged(enrollment: Enrollment) {
        unit(enrollment)
    }
}
