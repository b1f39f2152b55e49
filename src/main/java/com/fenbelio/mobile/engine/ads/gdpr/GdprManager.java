/*
 * Coordinates GDPR consent for the ad and measurement SDKs, using MoPub's personal information
 * manager as the source of consent and region. The constructor keeps a weak reference to a
 * suitable host activity and starts MoPub. When MoPub is ready, it either shows the consent dialog
 * (in a GDPR region and not yet shown) or passes the current consent to InMobi, Fyber, Quantcast
 * and BidMachine. grantConsent and revokeConsent update MoPub, persist the "dialog shown" flag in
 * shared preferences, re-send consent to InMobi, Fyber and Quantcast, and then notify the caller.
 * Region and consent checks return false until MoPub's init callback has run.
 */
package com.fenbelio.mobile.engine.ads.gdpr;

import android.app.Activity;
import android.app.LauncherActivity;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub;
import com.fenbelio.mobile.engine.analytics.SettingsAnalytics;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.loginreg.ThirdPartyLoginActivity;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.settings.GdprConsentDialog;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.inmobi.sdk.InMobiSdk;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.quantcast.measurement.service.QuantcastClient;

import io.bidmachine.BidMachine;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GdprManager {

    /**
     * Fallback when MoPub reports no answer on whether GDPR applies, so an unknown region counts
     * as outside it.
     */
    private static final boolean DEFAULT_GDPR_REGION = false;
    static final String PREF_KEY_CONSENT_KEYWORD = "com.fenbelio.mobile.PREF_GDPR_CONSENT_KEYWORD";
    /**
     * Shared-preferences flag that stays true across launches; once set, needShowGdprConsentDialog
     * returns false for good.
     */
    static final String PREF_GDPR_CONSENT_DIALOG_DISPLAYED = "com.fenbelio.mobile.PREF_GDPR_CONSENT_DIALOG_DISPLAYED";
    /**
     * Ad keyword template; %s receives ConsentStatus.getValue() in getConsentKeyword.
     */
    static final String CONSENT_KEYWORD = "consent:%s";
    /**
     * Request code attached with setTargetFragment so the host fragment can recognise the dialog's
     * result.
     */
    private static final int TARGET_FRAGMENT_REQUEST_CODE = 603;

    /**
     * The same tag is used to show the dialog and to look it up, so a second show is skipped while
     * one is already attached.
     */
    private static final String TAG_FRAGMENT_GDPR_CONSENT_DIALOG = "GDPR Consent Dialogue";

    /**
     * Weak so the manager does not keep an activity alive. It stays null if the constructor got an
     * unsuitable activity, until maybeShowGdprConsentDialog supplies one.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private final ImgurMopub mopub = new ImgurMopub();
    private static final String INMOBI_ACCOUNT_ID = "YOUR_INMOBI_ACCOUNT_ID";
    /**
     * Set only inside MoPub's init callback; until then getConsentStatusEnabled and isInGdprRegion
     * both return false.
     */
    private boolean isMopubInitialized = false;

    public GdprManager(Activity activity) {
        if (isActivitySuitableForDialog(activity) && activity instanceof AppCompatActivity) {
            activityRef = new WeakReference<>((AppCompatActivity) activity);
        }

        // Runs after MoPub finishes initialising. If the personal information manager is null at
        // that point, no dialog is shown and no SDK gets consent from this path.
        mopub.init(() -> {
            isMopubInitialized = true;
            final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
            if (personalInfoManager != null) {
                // On the dialog path, consent is not sent to the SDKs here. Within this class that
                // happens only when grantConsent or revokeConsent runs.
                if (needShowGdprConsentDialog()) {
                    showGdprConsentDialog();
                } else {
                    initInMobi();
                    setFyberConsent();
                    setQuantcastConsent();
                    setBidMachineConsent();
                }
            }
        });
    }

    /**
     * @return the ad keyword describing the current consent status, or the unknown status
     * if MoPub's personal information manager is not available.
     */
    public static String getConsentKeyword() {
        // Reads MoPub's global manager rather than the instance's, so a keyword can be built
        // without a GdprManager. A null manager yields the UNKNOWN status value.
        final PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            return String.format(CONSENT_KEYWORD, personalInfoManager.getPersonalInfoConsentStatus().getValue());
        } else {
            return String.format(CONSENT_KEYWORD, ConsentStatus.UNKNOWN.getValue());
        }
    }

    private void initInMobi() {
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            JSONObject consentObject = new JSONObject();
            try {
                consentObject.put("gdpr_consent_available", true);
                // A null or false gdprApplies() result is sent as "0".
                consentObject.put("gdpr", personalInfoManager.gdprApplies() == Boolean.TRUE ? "1" : "0");
                consentObject.put("gdpr_consent", personalInfoManager.getConsentData().getConsentedVendorListIabFormat());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The callback's error is null on success; either outcome is only logged.
            InMobiSdk.init(ImgurApplication.getAppContext(), INMOBI_ACCOUNT_ID, consentObject, error -> {
                if (error != null) {
                    Timber.e("InMobi Init failed -%s", error.getMessage());
                } else {
                    Timber.d("InMobi Init Successful");
                }
            });

            //InMobi logs
            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        }
    }

    /**
     * isInGdprRegion may itself set the viewed flag when the user is outside the region, so a
     * non-GDPR user is recorded as handled on the first check.
     */
    private boolean needShowGdprConsentDialog() {
        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        boolean dialogHasBeenViewed = sharedPrefs.getBoolean(PREF_GDPR_CONSENT_DIALOG_DISPLAYED, false);
        return !dialogHasBeenViewed && isInGdprRegion();
    }

    private void setBidMachineConsent() {
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        // Set even without a manager; in that case isInGdprRegion falls back to false.
        BidMachine.setSubjectToGDPR(isInGdprRegion());
        if (personalInfoManager != null) {
            // Passes both the yes/no consent and the IAB-format vendor consent string.
            BidMachine.setConsentConfig(getConsentStatusEnabled(),
                    personalInfoManager.getConsentData().getConsentedVendorListIabFormat());
        }
    }


    private void setFyberConsent() {
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            // Fyber receives both the boolean consent and the IAB consent string, so both need a
            // non-null manager.
            InneractiveAdManager.setGdprConsent(getConsentStatusEnabled());
            InneractiveAdManager.setGdprConsentString(personalInfoManager.getConsentData().getConsentedVendorListIabFormat());
        }
    }

    private void setGdprDialogViewed() {
        SharedPreferences sharedPrefs = ImgurApplication.component().sharedPrefs();
        // apply() writes asynchronously. The in-memory preference value is updated at once, so
        // later reads see true.
        sharedPrefs.edit().putBoolean(PREF_GDPR_CONSENT_DIALOG_DISPLAYED, true).apply();
    }

    private void setQuantcastConsent() {
        boolean consentStatusEnabled = getConsentStatusEnabled();
        // Opt-out is the inverse of consent; before MoPub is initialised consent reads false, so
        // Quantcast is opted out.
        QuantcastClient.setOptOut(ImgurApplication.getAppContext(), !consentStatusEnabled);
    }

    private void showGdprConsentDialog() {
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            AppCompatActivity appCompatActivity = activityRef.get();
            // Skips hosts that are going away instead of starting a fragment transaction on them.
            if (appCompatActivity.isDestroyed() || appCompatActivity.isFinishing()) {
                return;
            }
            showGdprConsentDialog(appCompatActivity.getSupportFragmentManager());
        }
    }

    public void clearActivityRef() {
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            activityRef.clear();
        }
    }

    /**
     * Not cancelable, so the user has to pick an option to dismiss it. Protected so subclasses can
     * supply another dialog.
     */
    protected DialogFragment createGdprDialog(int style, int theme) {
        DialogFragment dialogFragment = new GdprConsentDialog();
        dialogFragment.setStyle(style, theme);
        dialogFragment.setCancelable(false);
        return dialogFragment;
    }

    /**
     * @return true or false based on what the user has consented to. defaults to false.
     */
    public boolean getConsentStatusEnabled() {
        if (mopub == null || !isMopubInitialized) return false;

        // Reflects MoPub's view of whether personal information may be collected.
        return mopub.getCanCollectPersonalInformation();
    }

    /**
     * Grants consent to collect personal information and calls the callback with the new status.
     *
     * @param onGdprDialogOptionSelected callback;
     */
    public void grantConsent(GdprConsentDialog.OnGdprDialogOptionSelected onGdprDialogOptionSelected) {
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        // The callback always receives EXPLICIT_YES, even when no manager was available to record
        // it.
        ConsentStatus consentDialogShown = ConsentStatus.EXPLICIT_YES;
        if (personalInfoManager != null) {
            // Updated first so that setFyberConsent and setQuantcastConsent, which read
            // getConsentStatusEnabled, see the new status.
            personalInfoManager.grantConsent();
            SettingsAnalytics.trackTargetingConsentChanged(false);
        }
        // Marked shown even without a manager, so the dialog is not offered again.
        setGdprDialogViewed();
        initInMobi();
        setFyberConsent();
        setQuantcastConsent();
        onGdprDialogOptionSelected.onStateChanged(consentDialogShown);
    }

    /**
     * @param activity the candidate host activity
     * @return whether or not the activity is suitable for hosting the {@link com.fenbelio.mobile.settings.GdprConsentDialog}
     */
    public boolean isActivitySuitableForDialog(Activity activity) {
        // A null activity fails every instanceof test, so this returns false for a cleared
        // reference.
        if (activity instanceof LauncherActivity) return false;

        // Login, 3rd Party Login, and Main Activity never host the dialog
        if (activity instanceof Login2Activity) return false;
        if (activity instanceof ThirdPartyLoginActivity) return false;

        if (activity instanceof GridAndFeedNavActivity) return false;

        //Only show the dialog on top of an ImgurBaseActivity
        return activity instanceof ImgurBaseActivity;
    }

    /**
     * @return whether or not the user is within a geographical region where consent has to be requested
     */
    public boolean isInGdprRegion() {
        // Side effect: a definite "not in region" answer also sets the dialog-viewed flag.
        if (mopub == null || !isMopubInitialized) return false;

        boolean isInGdprRegion = DEFAULT_GDPR_REGION;
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            Boolean result = personalInfoManager.gdprApplies();
            // A null Boolean is never unboxed; it maps to the default.
            isInGdprRegion = result == null ? DEFAULT_GDPR_REGION : result;
            if (!isInGdprRegion) {
                setGdprDialogViewed();
            }
        }
        return isInGdprRegion;
    }

    /**
     * Checks if GDPR consent dialog should be displayed.
     *
     * @param activityRef to use for hosting the dialog
     */
    public void maybeShowGdprConsentDialog(WeakReference<AppCompatActivity> activityRef) {
        // A reference whose activity has been collected gives null here, which is rejected as
        // unsuitable.
        if (!isActivitySuitableForDialog(activityRef.get())) {
            return;
        }
        this.activityRef = activityRef;
        // Before MoPub is ready, the constructor's init callback makes this decision. This branch
        // covers hosts that arrive after init has finished.
        if (isMopubInitialized && needShowGdprConsentDialog()) {
            showGdprConsentDialog();
        }
    }

    /**
     * REVOKE CONSENT and call the callback when a result is obtained.
     *
     * @param onGdprDialogOptionSelected callback;
     */
    public void revokeConsent(GdprConsentDialog.OnGdprDialogOptionSelected onGdprDialogOptionSelected) {
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        // Mirrors grantConsent. The callback always receives EXPLICIT_NO, and the MoPub update
        // comes before the SDK updates so they read the revoked status.
        ConsentStatus consentDialogShown = ConsentStatus.EXPLICIT_NO;
        if (personalInfoManager != null) {
            personalInfoManager.revokeConsent();
            SettingsAnalytics.trackTargetingConsentChanged(true);
        }
        setGdprDialogViewed();
        initInMobi();
        setFyberConsent();
        setQuantcastConsent();
        onGdprDialogOptionSelected.onStateChanged(consentDialogShown);
    }

    /**
     * Unregister the {@param listener} to stop receiving changes to the consent status.
     *
     * @param listener to unregister
     */
    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        final PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            // Does nothing when MoPub's manager is unavailable.
            personalInfoManager.unsubscribeConsentStatusChangeListener(listener);
        }
    }

    /**
     * Shows the {@link GdprConsentDialog}
     */
    public void showGdprConsentDialog(FragmentManager fragmentManager) {
        // A null manager or an already attached dialog means nothing is shown.
        if (fragmentManager != null && fragmentManager.findFragmentByTag(TAG_FRAGMENT_GDPR_CONSENT_DIALOG) == null) {
            DialogFragment dialogFragment = createGdprDialog(DialogFragment.STYLE_NO_TITLE, R.style.GdprConsentDialogStyle);
            dialogFragment.show(fragmentManager, TAG_FRAGMENT_GDPR_CONSENT_DIALOG);
        }
    }

    /**
     * Shows the {@link GdprConsentDialog}
     *
     * @param host Fragment that is starting the GdprConsentDialog and will receive the result.
     */
    public void showGdprConsentDialog(FragmentManager fragmentCompatManager, Fragment host) {
        if (fragmentCompatManager.findFragmentByTag(TAG_FRAGMENT_GDPR_CONSENT_DIALOG) == null) {
            DialogFragment dialogFragment = createGdprDialog(DialogFragment.STYLE_NO_TITLE, R.style.GdprConsentDialogStyle);
            // The host fragment is the target and receives the result under request code 603.
            dialogFragment.setTargetFragment(host, TARGET_FRAGMENT_REQUEST_CODE);
            dialogFragment.show(fragmentCompatManager, TAG_FRAGMENT_GDPR_CONSENT_DIALOG);
        }
    }
}
