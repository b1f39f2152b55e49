/*
 * Drives SelmeMex initialization as a small state machine fed by partial requests from consent,
 * email and phone sources. Each initSelmeMex call first merges the new request into the stored
 * initRequest. It then checks the merged result in a fixed order: logout reset, waiting for CMP,
 * forced test consents, GDPR block, and finally initialization. Initialization moves initState
 * from IDLE to INITIALIZING, and from the library callback to INIT_SUCCEEDED or INIT_FAILED.
 * Success triggers the envelope fetch, and progress is reported through events and analytics.
 */
package ai.brireno.medialabads2

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.storage.EnvelopeRepository
import ai.brireno.medialabads2.util.GlobalEventContainer
import ai.brireno.medialabads2.util.NonUsPhoneNumber
import ai.brireno.medialabads2.util.ObservableEventContainer
import ai.brireno.medialabads2.util.PhoneSanitizer
import ai.brireno.medialabads2.util.PhoneValidationException
import androidx.preference.PreferenceManager
import com.google.gson.JsonObject

/**
 * Class for managing SelmeMex - Async workflow management
 */
internal class SelmeMexManager constructor(
    private val selmeMexHelper: SelmeMexHelper,
    private val envelopeRepository: EnvelopeRepository,
    private val analytics: Analytics,
    private val globalEventContainer: GlobalEventContainer
) {
    /**
     * Starts null, so the first request is stored unchanged. Later requests are merged into it,
     * and only this class can replace it.
     */
    internal var initRequest: InitRequest? = null
        private set
    /**
     * While this is not IDLE the initialization branch cannot run. Repeated calls then only log
     * until a logout reset returns it to IDLE.
     */
    internal var initState = InitState.IDLE
        private set

    /**
     * Looked up on every access. A null container means every event added here is silently
     * dropped.
     */
    val events: ObservableEventContainer?
        get() = globalEventContainer.getOrInitContainer(TAG)

    fun initSelmeMex(request: InitRequest) {
        // Only the first true flag among fromCMP, fromEmail and fromPhone decides which fields are
        // copied; all other stored fields keep their earlier values. A later request with none of
        // these flags sets initRequest to null, so the checks below are skipped. Example: an email
        // request followed by a CMP request with isConsentRequired=false leaves a stored request
        // holding the email with fromCMP=true.
        initRequest = if (initRequest == null) request else initRequest?.run {
            when {
                request.fromCMP -> copy(
                    fromCMP = request.fromCMP,
                    isConsentRequired = request.isConsentRequired
                )

                request.fromEmail -> copy(
                    fromEmail = request.fromEmail,
                    email = request.email
                )

                request.fromPhone -> copy(
                    fromPhone = request.fromPhone,
                    phone = try {
                        // A phone that fails validation is stored as null. Analytics and events
                        // record whether it was non-US or otherwise invalid.
                        PhoneSanitizer.sanitize(request.phone)
                    } catch (e: PhoneValidationException) {
                        (e as? NonUsPhoneNumber)?.let {
                            analytics.track("SelmeMex Non US Phone Number")
                            events?.add("No US phone number, dropping phone number")
                        } ?: run {
                            analytics.track("Invalid Phone Number")
                            events?.add("Invalid phone number, dropping phone number")
                        }
                        null
                    }
                )

                else -> null
            }
        }
        initRequest?.let { req ->
            when {
                // Past IDLE, a merged request with no email and no phone counts as a log out. The
                // stored envelope is cleared and the state returns to IDLE, so a later identifier
                // can initialize again.
                initState != InitState.IDLE && req.email.isNullOrEmpty() && req.phone.isNullOrEmpty() -> {
                    events?.add("Resetting state due to log out")
                    envelopeRepository.saveEnvelope(null)
                    initState = InitState.IDLE
                }

                // Once true, fromCMP stays true, since only CMP requests overwrite it and they
                // carry true.
                !req.fromCMP -> events?.add("Waiting for CMP consent resolution")

                // Any forced test-consent setting skips the consent-required check
                req.forceTestConsents?.run {
                    // When forced on, fixed values are written under the standard IABTCF and IAB
                    // US Privacy keys of the default shared preferences before the checks go on.
                    if (this) {
                        events?.add("Setting test consents")
                        val editor = PreferenceManager.getDefaultSharedPreferences(req.context).edit()
                        editor.putString("IABTCF_TCString", "CPKZ42oPKZ5YtADABCENBlCgAP_AAAAAAAAAAwwAQAwgDDABADCAAA")
                        editor.putString(
                            "IABTCF_VendorConsents",
                            "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000001"
                        )
                        editor.putString("IABTCF_PurposeConsents", "1111111111")
                        editor.putString("IABUSPrivacy_String", "1YNN")
                        editor.apply()
                    }
                    // Returning false keeps this case from ever matching. Evaluation falls through
                    // to the initialization check whether the flag was true or false.
                    false
                }
                ?: (req.fromCMP && req.isConsentRequired == true) ->
                    events?.add("GDPR zone. Consent required")

                // Requires an idle state and at least one non-empty identifier. fromCMP is already
                // known to be true here, because the earlier branch caught false.
                initState == InitState.IDLE && req.fromCMP &&
                        !(req.email.isNullOrEmpty() && req.phone.isNullOrEmpty()) -> {
                    // With no forced value, the no-legislation consent is set to true.
                    req.forceSetHasConsentForNoLegislation?.let {
                        selmeMexHelper.setHasConsentForNoLegislation(it)
                    } ?: selmeMexHelper.setHasConsentForNoLegislation(true)

                    events?.add(
                        "Initializing LR. hasConsentForNoLegislation=" +
                                "${selmeMexHelper.hasConsentForNoLegislation()} " +
                                "email:${req.email} phone:${req.phone}"
                    )
                    // Set before the library call, so calls arriving while initialization is
                    // pending fall to the final branch instead of starting a second one.
                    initState = InitState.INITIALIZING
                    selmeMexHelper.initializeSelmeMex { success, err ->
                        events?.add("LR initialized success:$success err:$err")
                        if (success) {
                            initState = InitState.INIT_SUCCEEDED
                            analytics.track("SelmeMex Init Succeeded")
                            // Uses the identifiers captured when this branch was entered, not any
                            // merged in by later calls.
                            selmeMexHelper.getEnvelope(
                                req.email,
                                req.phone,
                                EnvelopeCallback(this@SelmeMexManager)
                            )
                        } else {
                            // Nothing retries here. Because the state is no longer IDLE,
                            // initialization stays closed until a logout reset.
                            initState = InitState.INIT_FAILED
                            analytics.track(
                                "SelmeMex Init Failed",
                                properties = JsonObject().apply {
                                    addProperty("message", err?.message)
                                }
                            )
                        }
                    }
                }

                else -> events?.add(
                    "Requirements not met for initialization " +
                            "state:$initState " +
                            "gotCMP:${req.fromCMP} " +
                            "isConsentRequired:${req.isConsentRequired} " +
                            "email:${req.email} phone:${req.phone}"
                )
            }
        }
    }

    companion object {
        const val TAG = "LREventContainer"
    }
}
