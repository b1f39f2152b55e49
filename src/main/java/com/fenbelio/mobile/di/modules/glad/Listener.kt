/*
 * Called whenever an enrollment changes in a way that may need re-pairing.
 */
package com.fenbelio.mobile.di.modules.glad

interface Listener {
    fun onChanged(enrollment: Enrollment)
}
