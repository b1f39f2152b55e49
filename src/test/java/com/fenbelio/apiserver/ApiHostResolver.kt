package com.fenbelio.apiserver

import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.URLStreamHandlerFactory

/**
 * Host side: on a device the network resolves the API's host name. The app's older message check
 * and token refresh open fixed https://api.fenbelio.com addresses through java.net.URL; here that
 * host is sent to the API replacement on 127.0.0.1 (plain http, as the replacement serves), and
 * every other address to the JDK's own handler.
 */
object ApiHostResolver {
    private const val HOST = "api.fenbelio.com"
    private const val TARGET = "apihost.replacement"

    /** Points the API host at [serverUrl]. A JVM takes one factory, so it is set on the first call only. */
    fun pointAt(serverUrl: String) {
        System.setProperty(TARGET, serverUrl)
        val jdkHttps = URL("https://localhost/")
        val https = object : URLStreamHandler() {
            override fun openConnection(u: URL): URLConnection =
                if (u.host.equals(HOST, ignoreCase = true)) URL(System.getProperty(TARGET) + u.file).openConnection()
                // a URL made against another https URL takes that URL's handler: the JDK's
                else URL(jdkHttps, u.toExternalForm()).openConnection()
        }
        try {
            URL.setURLStreamHandlerFactory(URLStreamHandlerFactory { if (it == "https") https else null })
        } catch (alreadySet: Error) {
            // an earlier test's Robolectric sandbox set it; it reads the target from the property
        }
    }
}
