/*
 * Forwards each edit of the ad view's status text to its developer info listener, passing an empty
 * string when the text is null.
 */
package ai.brireno.medialabads2.banners

import android.text.Editable
import android.text.TextWatcher

class BrireNoAdViewStatusTextWatcher(
    private val adView: BrireNoAdView
): TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {

    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The listener is held weakly, so nothing is called if none was set or it was collected.
        adView
            .developerInfoListenerRef
            .get()?.onStatusChanged(s?.toString() ?: "")
    }
}
