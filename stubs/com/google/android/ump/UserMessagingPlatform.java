package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import com.iabtcf.encoder.TCStringEncoder;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for Google's User Messaging Platform (UMP), which is served by no registry reachable
 * here, and whose consent server and hosted form can't be had. In their place: consent is needed
 * where the device's region is one where the GDPR applies (the EEA, the UK and Switzerland) and no
 * choice is stored yet; the form is a plain dialog that asks the person to consent or not; the
 * choice is stored, as the platform stores it, as the IAB TCF v2 values in the default
 * preferences (the TC string made by the IAB's encoder, with every purpose and every vendor of the
 * stand-in's vendor list allowed, or none).
 */
public final class UserMessagingPlatform {
    static final String KEY_CMP_SDK_ID = "IABTCF_CmpSdkID";
    static final String KEY_GDPR_APPLIES = "IABTCF_gdprApplies";
    static final String KEY_TC_STRING = "IABTCF_TCString";
    static final String KEY_PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
    static final String KEY_VENDOR_CONSENTS = "IABTCF_VendorConsents";

    /** The platform's CMP id in the IAB's list. */
    static final int CMP_ID = 300;
    static final int PURPOSE_COUNT = 11;
    /** The stand-in's vendor list: vendor ids 1 to this. */
    static final int MAX_VENDOR_ID = 1000;

    private static final Set<String> GDPR_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IS", "IE",
            "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "GB", "CH"));

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new DeviceConsentInformation(context.getApplicationContext());
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
            return;
        }
        showForm(activity, listener);
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (!gdprApplies(activity)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(
                    new FormError(FormError.INVALID_OPERATION, "Privacy options form is not required.")));
            return;
        }
        showForm(activity, listener);
    }

    private static void showForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy choices")
                .setMessage("This app and its partners would like to store and read information on your "
                        + "device to show you personalised ads and to measure them.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> {
                    storeChoice(activity, true);
                    listener.onConsentFormDismissed(null);
                })
                .setNegativeButton("Do not consent", (dialog, which) -> {
                    storeChoice(activity, false);
                    listener.onConsentFormDismissed(null);
                })
                .show();
    }

    static boolean gdprApplies(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return GDPR_REGIONS.contains(locale.getCountry().toUpperCase(Locale.ROOT));
    }

    static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static void storeChoice(Context context, boolean consent) {
        Instant now = Instant.now();
        TCStringEncoder.Builder tcString = TCStringEncoder.newBuilder()
                .version(2)
                .created(now)
                .lastUpdated(now)
                .cmpId(CMP_ID)
                .cmpVersion(1)
                .consentScreen(1)
                .consentLanguage(Locale.getDefault().getLanguage().toUpperCase(Locale.ROOT))
                .vendorListVersion(1)
                .tcfPolicyVersion(4)
                .isServiceSpecific(true)
                .publisherCC(context.getResources().getConfiguration().getLocales().get(0).getCountry());
        StringBuilder purposes = new StringBuilder();
        StringBuilder vendors = new StringBuilder();
        for (int purpose = 1; purpose <= PURPOSE_COUNT; purpose++) {
            if (consent) tcString.addPurposesConsent(purpose);
            purposes.append(consent ? '1' : '0');
        }
        for (int vendor = 1; vendor <= MAX_VENDOR_ID; vendor++) {
            if (consent) tcString.addVendorConsent(vendor);
            vendors.append(consent ? '1' : '0');
        }
        preferences(context).edit()
                .putInt(KEY_CMP_SDK_ID, CMP_ID)
                .putInt(KEY_GDPR_APPLIES, 1)
                .putString(KEY_TC_STRING, tcString.encode())
                .putString(KEY_PURPOSE_CONSENTS, purposes.toString())
                .putString(KEY_VENDOR_CONSENTS, vendors.toString())
                .commit();
    }

    /** The consent state, read from what the platform stored on the device. */
    private static final class DeviceConsentInformation implements ConsentInformation {
        private final Context context;

        DeviceConsentInformation(Context context) {
            this.context = context;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            preferences(context).edit().putInt(KEY_GDPR_APPLIES, gdprApplies(context) ? 1 : 0).apply();
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            SharedPreferences preferences = preferences(context);
            if (!preferences.contains(KEY_GDPR_APPLIES)) return ConsentStatus.UNKNOWN;
            if (preferences.getInt(KEY_GDPR_APPLIES, 0) == 0) return ConsentStatus.NOT_REQUIRED;
            return preferences.contains(KEY_TC_STRING) ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
        }

        @Override
        public void reset() {
            preferences(context).edit()
                    .remove(KEY_CMP_SDK_ID).remove(KEY_GDPR_APPLIES).remove(KEY_TC_STRING)
                    .remove(KEY_PURPOSE_CONSENTS).remove(KEY_VENDOR_CONSENTS)
                    .commit();
        }
    }
}
