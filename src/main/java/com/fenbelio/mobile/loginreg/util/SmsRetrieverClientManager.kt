/*
 * Waits for a verification SMS through the Play services SMS Retriever API and passes the code on
 * the message's first line to a Listener. start registers an inner BroadcastReceiver for
 * SMS_RETRIEVED_ACTION and then asks the client to begin listening. On success, the receiver
 * strips a fixed prefix, forwards the first line, stores the receipt time in shared preferences
 * and unregisters itself through stop. Context and listener live in AndroidSafeStaticHolder
 * wrappers and are dereferenced with !!, so they must still be held whenever start, stop or a
 * broadcast runs.
 */
package com.fenbelio.mobile.loginreg.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.fenbelio.mobile.util.CrashlyticsUtils
import timber.log.Timber

class SmsRetrieverClientManager(context: Context, listener: Listener) {
    /**
     * A context that is already gone is reported through CrashlyticsUtils as soon as the manager
     * is built.
     */
    private var contextRef: AndroidSafeStaticHolder<Context> =
        AndroidSafeStaticHolder(context).also {
            if (it.heldObj == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    RuntimeException("Context is null cannot initiate SmsRetrieverClient"), false
                )
            }
        }
    private var listenerRef = AndroidSafeStaticHolder(listener)

    /**
     * Lazy and held once, so the instance unregistered in stop is the same one registered in
     * start.
     */
    private val smsBroadcastReceiver by lazy { SmsBroadcastReceiver() }
    private var client: SmsRetrieverClient =
        SmsRetriever.getClient(contextRef.heldObj!!)

    private fun registerBroadcastReceiver() {
        // Tiramisu and later take an explicit export flag; it is exported so the broadcast sent by
        // Play services can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            contextRef.heldObj!!.registerReceiver(
                smsBroadcastReceiver, IntentFilter(
                    SmsRetriever.SMS_RETRIEVED_ACTION
                ), Context.RECEIVER_EXPORTED
            )

        } else {
            contextRef.heldObj!!.registerReceiver(
                smsBroadcastReceiver, IntentFilter(
                    SmsRetriever.SMS_RETRIEVED_ACTION
                )
            )
        }
    }

    fun start() {
        registerBroadcastReceiver()
        // The receiver is registered before retrieval starts so an early broadcast is not lost;
        // the task's outcome is only logged.
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { Timber.d("Successfully started SmsRetrieverClient. Registering BroadcastReceiver") }
        task.addOnFailureListener { e -> Timber.e("Failed to start SmsRetrieverClient - " + e.localizedMessage) }
    }

    fun stop() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when stop runs after the receiver already stopped itself.
            contextRef.heldObj!!.unregisterReceiver(smsBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered
            Timber.e("Error unregistering SmsBroadcastReceiver - " + e.message)
        }
    }

    interface Listener {
        // Function to be called when SMS with code is received
        fun onSmsCodeReceived(smsCode: String)
    }

    inner class SmsBroadcastReceiver : BroadcastReceiver() {
        private fun updateTimeStamp(it: Long) {
            val resources = ImgurApplication.component().resources()
            // The timestamp is stored under a key read from string resources.
            ImgurApplication.component().sharedPrefs().edit()
                .putLong(resources.getString(R.string.last_phone_registration_time_stamp), it)
                .apply()
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
                val extras = intent.extras
                // The cast assumes the status extra is present whenever the action matches.
                val status = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get the SMS message content
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                        Timber.d("SMS broadcast received")
                        // Strip the message prefix in front of the verification code
                        val messageFiltered =
                            message.replace("<#> Your Exampleapp verification code is ", "")

                        // Example: "123456\nThanks\n" splits to ["123456", "Thanks"] once trailing
                        // empty parts are dropped, so "123456" is forwarded.
                        val lines = messageFiltered.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val firstLine = lines[0]

                        // Pass the first line on as the verification code
                        listenerRef.heldObj!!.onSmsCodeReceived(firstLine)

                        // Persist the time the code was received
                        updateTimeStamp(System.currentTimeMillis())
                        // One code per start; later SMS broadcasts are not received until start is
                        // called again.
                        stop()
                    }

                    CommonStatusCodes.TIMEOUT -> {
                        // Wait for SMS timed out
                        Timber.d("Waiting for SMS...time out")
                        // The listener is not told about a timeout; the receiver is simply
                        // unregistered, and any other status code leaves it registered.
                        stop()
                    }
                }
            }
        }
    }
}
