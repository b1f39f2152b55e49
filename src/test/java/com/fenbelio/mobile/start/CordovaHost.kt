package com.fenbelio.mobile.start

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.PluginResult

/**
 * Host side: the hybrid app's activity as Cordova's own activity joins its plug-ins: it loads a
 * plug-in under its service name and hands activity results to the plug-in that asked for them. A
 * page's call keeps its answers as the page would receive them.
 */
class CordovaHost : AppCompatActivity() {

    private val cordovaInterface by lazy { CordovaInterfaceImpl(this) }

    fun load(plugin: CordovaPlugin, service: String): CordovaPlugin =
        plugin.apply { privateInitialize(service, cordovaInterface, null, CordovaPreferences()) }

    @Deprecated("as Cordova's activity")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        cordovaInterface.setActivityResultRequestCode(requestCode)
        super.startActivityForResult(intent, requestCode, options)
    }

    @Deprecated("as Cordova's activity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cordovaInterface.onActivityResult(requestCode, resultCode, data)
    }

    /** A page's call: its answers, in the order sent. */
    class Call : CallbackContext("call", null) {
        val results = mutableListOf<PluginResult>()
        override fun sendPluginResult(pluginResult: PluginResult) {
            results += pluginResult
        }
    }
}
