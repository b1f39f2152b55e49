/*
 * Sets up crash reporting and analytics. On construction it plants a Timber tree that prefixes
 * each log line with its level and tag and sends it to one Crashlytics instance. Provider methods
 * expose that instance and an Events implementation. Events calls turn a metadata map into a
 * Bundle and log it to FirebaseAnalytics through the application context.
 */
package com.fenbelio.mobile.di.modules

import android.os.Bundle
import android.util.Log

import androidx.annotation.StringRes

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics
import com.fenbelio.mobile.engine.analytics.crashlytics.Events
import com.fenbelio.mobile.engine.authentication.ImgurAuth

import timber.log.Timber

class CrashlyticsModule {

    /**
     * Created once per module; both the planted tree and provideCrashlytics use this instance.
     */
    private val crashlytics = Crashlytics()
    private val events: Events = EventsImpl()

    private class EventsImpl : Events {

        override fun logCustom(eventName: String, metadata: Map<String, Any>) {
            val bundle = applyCustomAttributes(metadata)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(ImgurApplication.getAppContext())
            firebaseAnalytics.logEvent(eventName, bundle)
        }

        // Resolves the string resource to an event name and delegates to the String overload, so
        // both paths share the same bundle conversion.
        override fun logCustom(@StringRes eventNameResId: Int, metadata: Map<String, Any>) {
            val context = ImgurApplication.getInstance().applicationContext
            val eventName = context.getString(eventNameResId)
            logCustom(eventName, metadata)
        }

        private fun applyCustomAttributes(metadata: Map<String, Any>?): Bundle {
            val bundle = Bundle()
            if (metadata != null) {
                for ((key, value) in metadata) {
                    // Int, Long, Double and Float keep their numeric type in the bundle;
                    // everything else, Boolean included, is stored as its toString() text.
                    when (value) {
                        is Int -> bundle.putInt(key, value)
                        is Long -> bundle.putLong(key, value)
                        is Double -> bundle.putDouble(key, value)
                        is Float -> bundle.putFloat(key, value)
                        else -> {
                            val string = value.toString()
                            // Longer text is cut to its first 100 characters, so a 130-character
                            // value keeps indices 0 to 99.
                            if (string.length > 100) {
                                bundle.putString(key, string.substring(0, 100))
                            } else {
                                bundle.putString(key, string)
                            }
                        }
                    }
                }
            }
            return bundle
        }

        override fun logSearch(query: String, metadata: Map<String, Any>) {
            val bundle = applyCustomAttributes(metadata)
            // Written after the metadata, so a metadata entry with the same key as the search-term
            // param is overwritten by the query.
            bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, query)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(ImgurApplication.getAppContext())
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
        }
    }

    init {
        // Forwards every Timber log line to Crashlytics.
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // A null tag becomes empty, so a warning with no tag is logged as "W/ text".
                crashlytics.log(getFormattedMessage(priority, tag ?: "", message))
            }
        })
    }

    fun provideCrashlytics(): Crashlytics {
        return crashlytics
    }

    fun provideEvents(): Events {
        return events
    }

    fun updateUser(imgurAuth: ImgurAuth) {
        if (imgurAuth.isLoggedIn()) {
            crashlytics.setUserIdentifier(imgurAuth.getAccountId().toString())
        } else {
            // A logged-out user gets an empty identifier, replacing any account id set earlier.
            crashlytics.setUserIdentifier("")
        }
    }

    /**
     * For example, Log.WARN with tag "Net" and message "timeout" gives "W/Net timeout"; any
     * priority outside the six Log levels gets the "?/" prefix.
     */
    private fun getFormattedMessage(priority: Int, tag: String, message: String): String {
        val level = when (priority) {
            Log.VERBOSE -> "V/"
            Log.DEBUG -> "D/"
            Log.INFO -> "I/"
            Log.WARN -> "W/"
            Log.ERROR -> "E/"
            Log.ASSERT -> "A/"
            else -> "?/"
        }
        return level + tag + " " + message
    }

}
