/*
 * Receives JSON text from page script through the bridge and passes each message that parses as an
 * object to the callback.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import org.json.JSONObject

@Keep
class DailyGameJsInterface(private val dataCallback: (JSONObject) -> Unit) {

    @JavascriptInterface
    fun receiveMessage(data: String) {
        try {
            val receivedMessageJsonObject = JSONObject(data)
            dataCallback(receivedMessageJsonObject)
        } catch (e : Exception) {
            // Malformed messages are ignored
        }
    }
}
