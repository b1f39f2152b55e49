/*
 * Manages GDPR consent for ads served through MoPub. The constructor starts the SDK, and when the
 * init callback fires it either shows a consent dialog on a suitable activity or builds a consent
 * JSON and passes it, with INMOBI_ACCOUNT_ID, to d_2.a. grantConsent and revokeConsent handle the
 * user's choice: they update MoPub, set a shared-preference flag that stops the dialog from coming
 * back, rebuild the consent JSON and report the new status to a UI callback. The static
 * isMopubInitialized flag gates the region and consent queries, and activityRef holds the activity
 * that may host the dialog. Calls on MoPub SDK classes here go through static safedk_ wrappers,
 * which log each call and return a fallback when DexBridge reports the com.mopub SDK disabled.
 */
package com.fenbelio.mobile.ads.gdpr;

import android.app.Activity;
import android.app.LauncherActivity;

import androidx.appcompat.app.n_2;
import androidx.fragment.app.Fragment;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.MainActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ads.mopub.ImgurMopub;
import com.fenbelio.mobile.analytics.SettingsAnalytics;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.loginreg.ThirdPartyLoginActivity;
import com.fenbelio.mobile.settings.GdprConsentDialog;
import com.fenbelio.mobile.util.WeakRefUtils;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.privacy.ConsentData;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.ConsentStatusChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.factories.HtmlBannerWebViewFactory;
import com.mopub.mobileads.factories.ImgurBannerWebViewFactory;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.i.b.d_2;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class GdprManager {

    // region member vars
    /* Fields */
    private final ImgurMopub mopub;
    /**
     * Weak so that this manager does not keep the activity reachable. It stays null when the
     * constructor's activity cannot host the dialog, and only maybeShowGdprConsentDialog replaces
     * it later.
     */
    private WeakReference<n_2> activityRef;
    /**
     * Static, so it is shared by every instance and can be read by the static getConsentKeyword.
     * Each constructor resets it to false, and it becomes true only inside that constructor's init
     * callback.
     */
    private static boolean isMopubInitialized;

    /**
     * Built once from the comment-ad unit id string. It is null when the SDK is disabled, because
     * both builder wrappers then return null.
     */
    private final SdkConfiguration config;

    /**
     * Format for the ad keyword: a status value v becomes "consent:v".
     */
    static final String CONSENT_KEYWORD = "consent:%s";
    static final String PREF_KEY_CONSENT_KEYWORD = "com.fenbelio.mobile.PREF_GDPR_CONSENT_KEYWORD";
    /**
     * Set to true once the dialog is no longer needed, either after a consent choice or when
     * isInGdprRegion finds the user outside the GDPR region.
     */
    static final String PREF_GDPR_CONSENT_DIALOG_DISPLAYED = "com.fenbelio.mobile.PREF_GDPR_CONSENT_DIALOG_DISPLAYED";

    private static final String INMOBI_ACCOUNT_ID = "YOUR_INMOBI_ACCOUNT_ID";

    /**
     * Request code stored with the target fragment in the two-argument showGdprConsentDialog.
     */
    private static final int TARGET_FRAGMENT_REQUEST_CODE = 603;
    /**
     * Shared tag for showing the dialog and for checking whether one is already attached, which
     * keeps a second copy from being shown.
     */
    private static final String TAG_FRAGMENT_GDPR_CONSENT_DIALOG = "GDPR Consent Dialogue";
    /**
     * Assumed GDPR region state when MoPub cannot tell whether GDPR applies.
     */
    private static final boolean DEFAULT_GDPR_REGION = false;
    // endregion

    public GdprManager(Activity activity) {
        // Taken from the application component, so this field is the single path to the ads
        // wrapper used by the consent methods below.
        mopub = ImgurApplication.component().ads().getImgurMopub();
        config = safedk_SdkConfiguration$Builder_build_66eb735e1243d4728d6b6747fb60ca83(safedk_SdkConfiguration$Builder_init_587cdd328aef228e2da8abf215990025(activity.getString(R.string.mopub_320_x_50_comment_ad_id)));
        // Resets the shared flag so that region and consent checks treat MoPub as not ready until
        // this instance's init callback runs.
        isMopubInitialized = false;
        // Both checks must pass before the reference is kept. Otherwise activityRef stays null and
        // no dialog can be shown until maybeShowGdprConsentDialog supplies an activity.
        if (isActivitySuitableForDialog(activity) && activity instanceof n_2) {
            activityRef = new WeakReference<>((n_2) activity);
        }

        // Everything consent-related waits for this callback, because the region lookup and the
        // personal info manager are read only after MoPub reports it is initialized.
        mopub.initializeAds(activity, config, () -> {
            // Must come before needShowGdprConsentDialog. isInGdprRegion returns the default false
            // while this flag is false, so without it the dialog would never show.
            isMopubInitialized = true;
            // Installs ImgurBannerWebViewFactory as the HtmlBannerWebViewFactory instance. When
            // the SDK is disabled the factory wrapper returns null and the setInstance wrapper
            // returns without calling through.
            safedk_HtmlBannerWebViewFactory_setInstance_9faf420adf0072134ca0bb5af95f88b2(safedk_ImgurBannerWebViewFactory_init_800e2ec0a66256339f431cfef83e6914());

            // Without a personal info manager there is no consent state, so neither the dialog nor
            // the consent JSON is set up.
            if (mopub.getPersonalInformationManager() != null) {
                // When the dialog is shown, building the consent JSON is left to grantConsent or
                // revokeConsent, which both call initInMobi after the user chooses.
                if (needShowGdprConsentDialog()) {
                    showGdprConsentDialog();
                } else {
                    initInMobi();
                }
            }
        });
    }

    /**
     * Builds the consent ad keyword from MoPub's current personal-info consent status. Before
     * initialization, or when no manager is available, it falls back to the UNKNOWN status. For
     * example, a status whose value is v yields "consent:v".
     */
    public static String getConsentKeyword() {
        if (isMopubInitialized) {
            PersonalInfoManager personalInfoManager = safedk_MoPub_getPersonalInformationManager_8e1ec155c872d802c9f4a3644d6ec5a0();
            if (personalInfoManager != null) {
                return String.format(CONSENT_KEYWORD, safedk_ConsentStatus_getValue_8ba1b6cf233e6e150addcfc34f0d28a9(safedk_PersonalInfoManager_getPersonalInfoConsentStatus_a6346a10f0124d469c85f69ec16fcb82(personalInfoManager)));
            }
        }
        // Also reached when the SDK is disabled, because the manager wrapper then returns null.
        return String.format(CONSENT_KEYWORD, safedk_ConsentStatus_getValue_8ba1b6cf233e6e150addcfc34f0d28a9(safedk_getSField_ConsentStatus_UNKNOWN_3a54d88200ea549b204007262902d64c()));
    }

    /**
     * inMobi requires a valid json object with some values
     */
    private void initInMobi() {
        // Builds a JSON object with three keys and passes it with the app context and
        // INMOBI_ACCOUNT_ID to d_2.a. Nothing happens when the manager is null.
        PersonalInfoManager personalInfoManager = mopub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            JSONObject consent = new JSONObject();
            try {
                consent.put("gdpr_consent_available", true);
                // "1" only when gdprApplies returns Boolean.TRUE. A null or false result gives
                // "0", so an undetermined region is reported the same as a region outside GDPR.
                consent.put("gdpr", safedk_PersonalInfoManager_gdprApplies_dc311dad966ef5da43d05be3cf8ec3ab(personalInfoManager) == Boolean.TRUE ? "1" : "0");
                // The vendor-list string comes from the manager's ConsentData, so calling this
                // after grantConsent or revokeConsent sends the updated consent.
                consent.put("gdpr_consent", safedk_ConsentData_getConsentedVendorListIabFormat_7d73daa318234cbe59486ae64b08a24d(safedk_PersonalInfoManager_getConsentData_b9dc56cb5a1f10824cc668db097ac055(personalInfoManager)));
            } catch (JSONException e) {
                // The exception is only printed. d_2.a below still receives whatever keys were put
                // before the failure.
                e.printStackTrace();
            }

            d_2.a(ImgurApplication.getAppContext(), INMOBI_ACCOUNT_ID, consent);
        }
    }

    /**
     * @return true if the GDPR consent dialog has not been displayed yet AND we are currently in GDPR region.
     */
    private boolean needShowGdprConsentDialog() {
        // Short-circuits: isInGdprRegion, and the preference write it can make, runs only while
        // the displayed flag is still false.
        return !ImgurApplication.component().sharedPrefs().getBoolean(PREF_GDPR_CONSENT_DIALOG_DISPLAYED, false)
                && isInGdprRegion();
    }

    /**
     * Save the state inside shared preference so that we never show this GdprConsentDialog again.
     */
    private void setGdprDialogViewed() {
        // apply() writes asynchronously, but the in-memory preferences see the new value at once,
        // so later calls to needShowGdprConsentDialog return false right away.
        ImgurApplication.component().sharedPrefs().edit().putBoolean(PREF_GDPR_CONSENT_DIALOG_DISPLAYED, true).apply();
    }

    /**
     * Shows the consent dialog on the referenced activity if it is still alive.
     */
    private void showGdprConsentDialog() {
                // Shows nothing if the weak reference fails WeakRefUtils.isWeakRefSafe or if the
                // activity is destroyed or finishing. There is no retry, so the dialog waits for
                // the next maybeShowGdprConsentDialog call.
                if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                    n_2 activity = activityRef.get();
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        showGdprConsentDialog(activity.getSupportFragmentManager());
                    }
                }
    }

    /**
     * Drops the referent but keeps the WeakReference object, so later show attempts find no
     * activity. Call it when the held activity goes away.
     */
    public void clearActivityRef() {
                if (WeakRefUtils.isWeakRefSafe(activityRef)) {
                    activityRef.clear();
                }
    }

    /**
     * Creates a new GdprConsentDialog on every call, applies the given style and theme through
     * setStyle, and marks it non-cancelable. It is protected, so a subclass can supply a different
     * dialog.
     */
    protected androidx.fragment.app.d_2 createGdprDialog(int dialogStyle, int themeResId) {
        final androidx.fragment.app.d_2 dialog = new GdprConsentDialog();
        dialog.setStyle(dialogStyle, themeResId);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * False until MoPub's init callback has run for the latest instance, whatever the SDK itself
     * would report.
     */
    public boolean getConsentStatusEnabled() {
        return mopub != null && isMopubInitialized && mopub.canCollectPersonalInformation();
    }

    /**
     * Grants consent for personalized ads and notifies the callback.
     */
    public void grantConsent(GdprConsentDialog.OnGdprDialogOptionSelected uiCallback) {
        // The EXPLICIT_YES status is fetched before the null check, so the callback reports it
        // even when no manager exists and MoPub was not updated.
        PersonalInfoManager mgr = mopub.getPersonalInformationManager();
        ConsentStatus state = safedk_getSField_ConsentStatus_EXPLICIT_YES_ce6e6a25e0ad8b64b0135214442635e4();
        if (mgr != null) {
            safedk_PersonalInfoManager_grantConsent_feac89b38c3924af202deeefdc93e507(mgr);
            // Analytics is recorded only when consent was actually granted in MoPub.
            SettingsAnalytics.trackTargetingConsentChanged(false);
        }
                // Runs whether or not a manager exists. Setting the flag first stops any later
                // maybeShowGdprConsentDialog from reopening the dialog, and initInMobi then sends
                // the updated consent before the UI is told.
                setGdprDialogViewed();
                initInMobi();
                uiCallback.onStateChanged(state);
    }

    /**
     * @return true if we allow our custom {@link GdprConsentDialog} to be applied to this activity's
     * root fragment manager. Only restricted to {@link ImgurBaseActivity}.
     */
    public boolean isActivitySuitableForDialog(Activity activity) {
        // A null activity fails every instanceof test, including the final ImgurBaseActivity one,
        // so it returns false. The four excluded types are rejected even if they extend
        // ImgurBaseActivity.
        return !(activity instanceof LauncherActivity)
                && !(activity instanceof Login2Activity)
                && !(activity instanceof ThirdPartyLoginActivity)
                && !(activity instanceof MainActivity)
                && activity instanceof ImgurBaseActivity;

    }

    /**
     * @return true if the user needs to accept GDPR consent. This usually happens in EU region,
     * including UK, France, etc...
     */
    public boolean isInGdprRegion() {
        // Returned unchanged when MoPub is not ready or has no manager, and in that case the
        // displayed flag is not written.
        boolean isInRegion = DEFAULT_GDPR_REGION;
        if (mopub != null && isMopubInitialized) {
            PersonalInfoManager mgr = mopub.getPersonalInformationManager();
            if (mgr != null) {
                Boolean applies = safedk_PersonalInfoManager_gdprApplies_dc311dad966ef5da43d05be3cf8ec3ab(mgr);
                // A null result means MoPub cannot yet tell whether GDPR applies.
                if (applies == null) {
                    // when we reach here, by default, isInRegion is false (according to non-eu region...)
                } else {
                    isInRegion = applies.booleanValue();
                }
                // Side effect: a user found outside the region, or whose region is undetermined,
                // is marked as having seen the dialog. After that, needShowGdprConsentDialog stays
                // false even if gdprApplies later returns true.
                if (!isInRegion) {
                    setGdprDialogViewed();
                }
            }
        }
        return isInRegion;
    }

    /**
     * Points {@link #activityRef} at the given activity if it can host the dialog, then shows
     * the dialog when it is needed.
     * @param updatedRef the updated weak reference to the new activity.
     */
    public void maybeShowGdprConsentDialog(WeakReference<n_2> updatedRef) {
            // A cleared reference gives null here, which isActivitySuitableForDialog rejects, so
            // activityRef keeps its old value.
            Activity activity = updatedRef.get();
            if (isActivitySuitableForDialog(activity)) {
                // Replaced even when no dialog is needed, so a later showGdprConsentDialog uses
                // this newer activity.
                activityRef = updatedRef;
                // Before MoPub initializes, this only records the activity, and the constructor's
                // init callback shows the dialog once initialization completes.
                if (isMopubInitialized && needShowGdprConsentDialog()) {
                    showGdprConsentDialog();
                }
            }
    }

    /**
     * Revokes consent for personalized ads and notifies the callback.
     */
    public void revokeConsent(GdprConsentDialog.OnGdprDialogOptionSelected uiCallback) {
        PersonalInfoManager mgr = mopub.getPersonalInformationManager();
        // As in grantConsent, EXPLICIT_NO is reported to the callback even when there is no
        // manager to revoke consent in.
        ConsentStatus state = safedk_getSField_ConsentStatus_EXPLICIT_NO_95895847d9f4106ecbed122807f1faab();
        if (mgr != null) {
            safedk_PersonalInfoManager_revokeConsent_5d8f1913dcac60c8953ff00934c754e7(mgr);
            SettingsAnalytics.trackTargetingConsentChanged(true);
        }

                // Same order as in grantConsent: mark the dialog seen, resend consent through
                // initInMobi, then notify the UI.
                setGdprDialogViewed();
                initInMobi();
                uiCallback.onStateChanged(state);
    }

    /**
     * Removes the listener from MoPub's personal info manager. It does nothing if the manager is
     * null or if the SDK is disabled.
     */
    public void unsubscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
        PersonalInfoManager mgr = mopub.getPersonalInformationManager();
        if (mgr != null) {
            safedk_PersonalInfoManager_unsubscribeConsentStatusChangeListener_e39897363b70df7f261b26e9706616cb(mgr, listener);
        }
    }

    public void showGdprConsentDialog(androidx.fragment.app.n_2 fragmentManager) {
        if (fragmentManager != null) {
            // The tag lookup guards against a second dialog when this runs again, for example from
            // both the init callback and maybeShowGdprConsentDialog.
            Fragment existingDialog = fragmentManager.a(TAG_FRAGMENT_GDPR_CONSENT_DIALOG);
            if (existingDialog == null) {
                // style 1: dialog without title
                createGdprDialog(1, R.style.GdprConsentDialogStyle)
                        .show(fragmentManager, TAG_FRAGMENT_GDPR_CONSENT_DIALOG);
            }
        }
    }

    /**
     * Variant for callers inside a fragment. The target and request code are stored on the dialog
     * through setTargetFragment, so code in the dialog can read getTargetFragment() and
     * getTargetRequestCode(). Unlike the one-argument overload, it does not check the fragment
     * manager for null.
     */
    public void showGdprConsentDialog(androidx.fragment.app.n_2 fragmentManager, Fragment targetFragment) {
        Fragment existingDialog = fragmentManager.a(TAG_FRAGMENT_GDPR_CONSENT_DIALOG);
        if (existingDialog == null) {
            // style 1: dialog without title
            androidx.fragment.app.d_2 consentDialog = createGdprDialog(1, R.style.GdprConsentDialogStyle);
            consentDialog.setTargetFragment(targetFragment, TARGET_FRAGMENT_REQUEST_CODE);
            consentDialog.show(fragmentManager, TAG_FRAGMENT_GDPR_CONSENT_DIALOG);
        }
    }

    /**
     * Wrapper pattern shared by every safedk_ method below: log the call, check that the com.mopub
     * SDK is enabled, and otherwise time the real call with a startMeasure/stopMeasure pair keyed
     * by the same signature string.
     */
    public static String safedk_ConsentData_getConsentedVendorListIabFormat_7d73daa318234cbe59486ae64b08a24d(ConsentData consentData) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/ConsentData;->getConsentedVendorListIabFormat()Ljava/lang/String;");
        // The enabled check comes before consentData is dereferenced, so a null ConsentData from
        // the getConsentData wrapper is tolerated while the SDK stays disabled.
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/ConsentData;->getConsentedVendorListIabFormat()Ljava/lang/String;");
        String result = consentData.getConsentedVendorListIabFormat();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/ConsentData;->getConsentedVendorListIabFormat()Ljava/lang/String;");
        return result;
    }

    /**
     * Used by getConsentKeyword. When disabled, it returns DexBridge's empty String object instead
     * of the status value.
     */
    public static String safedk_ConsentStatus_getValue_8ba1b6cf233e6e150addcfc34f0d28a9(ConsentStatus consentStatus) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/ConsentStatus;->getValue()Ljava/lang/String;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/ConsentStatus;->getValue()Ljava/lang/String;");
        String result = consentStatus.getValue();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/ConsentStatus;->getValue()Ljava/lang/String;");
        return result;
    }

    /**
     * Void wrapper: when disabled, the factory instance is left as it is.
     */
    public static void safedk_HtmlBannerWebViewFactory_setInstance_9faf420adf0072134ca0bb5af95f88b2(HtmlBannerWebViewFactory htmlBannerWebViewFactory) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/mobileads/factories/HtmlBannerWebViewFactory;->setInstance(Lcom/mopub/mobileads/factories/HtmlBannerWebViewFactory;)V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/mobileads/factories/HtmlBannerWebViewFactory;->setInstance(Lcom/mopub/mobileads/factories/HtmlBannerWebViewFactory;)V");
        HtmlBannerWebViewFactory.setInstance(htmlBannerWebViewFactory);
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/mobileads/factories/HtmlBannerWebViewFactory;->setInstance(Lcom/mopub/mobileads/factories/HtmlBannerWebViewFactory;)V");
    }

    /**
     * Returns null when disabled, which pairs with the setInstance wrapper also returning early in
     * that case.
     */
    public static ImgurBannerWebViewFactory safedk_ImgurBannerWebViewFactory_init_800e2ec0a66256339f431cfef83e6914() {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/mobileads/factories/ImgurBannerWebViewFactory;-><init>()V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/mobileads/factories/ImgurBannerWebViewFactory;-><init>()V");
        ImgurBannerWebViewFactory imgurBannerWebViewFactory = new ImgurBannerWebViewFactory();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/mobileads/factories/ImgurBannerWebViewFactory;-><init>()V");
        return imgurBannerWebViewFactory;
    }

    /**
     * Static MoPub lookup used by getConsentKeyword, which guards this null when disabled.
     */
    public static PersonalInfoManager safedk_MoPub_getPersonalInformationManager_8e1ec155c872d802c9f4a3644d6ec5a0() {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/MoPub;->getPersonalInformationManager()Lcom/mopub/common/privacy/PersonalInfoManager;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/MoPub;->getPersonalInformationManager()Lcom/mopub/common/privacy/PersonalInfoManager;");
        PersonalInfoManager result = MoPub.getPersonalInformationManager();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/MoPub;->getPersonalInformationManager()Lcom/mopub/common/privacy/PersonalInfoManager;");
        return result;
    }

    /**
     * The result can be null, and isInGdprRegion and initInMobi each handle that case.
     */
    public static Boolean safedk_PersonalInfoManager_gdprApplies_dc311dad966ef5da43d05be3cf8ec3ab(PersonalInfoManager personalInfoManager) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/PersonalInfoManager;->gdprApplies()Ljava/lang/Boolean;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (Boolean) DexBridge.generateEmptyObject("Ljava/lang/Boolean;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/PersonalInfoManager;->gdprApplies()Ljava/lang/Boolean;");
        Boolean result = personalInfoManager.gdprApplies();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/PersonalInfoManager;->gdprApplies()Ljava/lang/Boolean;");
        return result;
    }

    /**
     * Returns null when disabled. initInMobi passes the result straight to the vendor-list
     * wrapper.
     */
    public static ConsentData safedk_PersonalInfoManager_getConsentData_b9dc56cb5a1f10824cc668db097ac055(PersonalInfoManager personalInfoManager) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/PersonalInfoManager;->getConsentData()Lcom/mopub/common/privacy/ConsentData;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/PersonalInfoManager;->getConsentData()Lcom/mopub/common/privacy/ConsentData;");
        ConsentData result = personalInfoManager.getConsentData();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/PersonalInfoManager;->getConsentData()Lcom/mopub/common/privacy/ConsentData;");
        return result;
    }

    /**
     * Returns DexBridge's empty ConsentStatus object when disabled, and that object is then passed
     * to the getValue wrapper.
     */
    public static ConsentStatus safedk_PersonalInfoManager_getPersonalInfoConsentStatus_a6346a10f0124d469c85f69ec16fcb82(PersonalInfoManager personalInfoManager) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/PersonalInfoManager;->getPersonalInfoConsentStatus()Lcom/mopub/common/privacy/ConsentStatus;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (ConsentStatus) DexBridge.generateEmptyObject("Lcom/mopub/common/privacy/ConsentStatus;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/PersonalInfoManager;->getPersonalInfoConsentStatus()Lcom/mopub/common/privacy/ConsentStatus;");
        ConsentStatus result = personalInfoManager.getPersonalInfoConsentStatus();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/PersonalInfoManager;->getPersonalInfoConsentStatus()Lcom/mopub/common/privacy/ConsentStatus;");
        return result;
    }

    /**
     * Void wrapper: when disabled, MoPub consent is not changed, though grantConsent still runs
     * its remaining steps.
     */
    public static void safedk_PersonalInfoManager_grantConsent_feac89b38c3924af202deeefdc93e507(PersonalInfoManager personalInfoManager) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/PersonalInfoManager;->grantConsent()V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/PersonalInfoManager;->grantConsent()V");
        personalInfoManager.grantConsent();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/PersonalInfoManager;->grantConsent()V");
    }

    /**
     * Void wrapper: when disabled, MoPub consent is not changed, though revokeConsent still runs
     * its remaining steps.
     */
    public static void safedk_PersonalInfoManager_revokeConsent_5d8f1913dcac60c8953ff00934c754e7(PersonalInfoManager personalInfoManager) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/PersonalInfoManager;->revokeConsent()V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/PersonalInfoManager;->revokeConsent()V");
        personalInfoManager.revokeConsent();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/PersonalInfoManager;->revokeConsent()V");
    }

    /**
     * Passes the listener through unchanged and skips the call entirely when the SDK is disabled.
     */
    public static void safedk_PersonalInfoManager_unsubscribeConsentStatusChangeListener_e39897363b70df7f261b26e9706616cb(PersonalInfoManager personalInfoManager, ConsentStatusChangeListener consentStatusChangeListener) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/privacy/PersonalInfoManager;->unsubscribeConsentStatusChangeListener(Lcom/mopub/common/privacy/ConsentStatusChangeListener;)V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/PersonalInfoManager;->unsubscribeConsentStatusChangeListener(Lcom/mopub/common/privacy/ConsentStatusChangeListener;)V");
        personalInfoManager.unsubscribeConsentStatusChangeListener(consentStatusChangeListener);
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/PersonalInfoManager;->unsubscribeConsentStatusChangeListener(Lcom/mopub/common/privacy/ConsentStatusChangeListener;)V");
    }

    /**
     * Returns null before touching builder when disabled, so the null builder from the init
     * wrapper is never dereferenced.
     */
    public static SdkConfiguration safedk_SdkConfiguration$Builder_build_66eb735e1243d4728d6b6747fb60ca83(SdkConfiguration.Builder builder) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/SdkConfiguration$Builder;->build()Lcom/mopub/common/SdkConfiguration;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/SdkConfiguration$Builder;->build()Lcom/mopub/common/SdkConfiguration;");
        SdkConfiguration result = builder.build();
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/SdkConfiguration$Builder;->build()Lcom/mopub/common/SdkConfiguration;");
        return result;
    }

    /**
     * Builder seeded with the ad unit id string from the constructor. It returns null when
     * disabled.
     */
    public static SdkConfiguration.Builder safedk_SdkConfiguration$Builder_init_587cdd328aef228e2da8abf215990025(String str) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/SdkConfiguration$Builder;-><init>(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return null;
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/SdkConfiguration$Builder;-><init>(Ljava/lang/String;)V");
        SdkConfiguration.Builder builder = new SdkConfiguration.Builder(str);
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/SdkConfiguration$Builder;-><init>(Ljava/lang/String;)V");
        return builder;
    }

    /**
     * Reads the static EXPLICIT_NO constant through the same enabled check, giving the status that
     * revokeConsent reports.
     */
    public static ConsentStatus safedk_getSField_ConsentStatus_EXPLICIT_NO_95895847d9f4106ecbed122807f1faab() {
        Logger.d("MoPub|SafeDK: SField> Lcom/mopub/common/privacy/ConsentStatus;->EXPLICIT_NO:Lcom/mopub/common/privacy/ConsentStatus;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (ConsentStatus) DexBridge.generateEmptyObject("Lcom/mopub/common/privacy/ConsentStatus;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/ConsentStatus;->EXPLICIT_NO:Lcom/mopub/common/privacy/ConsentStatus;");
        ConsentStatus consentStatus = ConsentStatus.EXPLICIT_NO;
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/ConsentStatus;->EXPLICIT_NO:Lcom/mopub/common/privacy/ConsentStatus;");
        return consentStatus;
    }

    /**
     * Reads EXPLICIT_YES the same way, giving the status that grantConsent reports.
     */
    public static ConsentStatus safedk_getSField_ConsentStatus_EXPLICIT_YES_ce6e6a25e0ad8b64b0135214442635e4() {
        Logger.d("MoPub|SafeDK: SField> Lcom/mopub/common/privacy/ConsentStatus;->EXPLICIT_YES:Lcom/mopub/common/privacy/ConsentStatus;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (ConsentStatus) DexBridge.generateEmptyObject("Lcom/mopub/common/privacy/ConsentStatus;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/ConsentStatus;->EXPLICIT_YES:Lcom/mopub/common/privacy/ConsentStatus;");
        ConsentStatus consentStatus = ConsentStatus.EXPLICIT_YES;
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/ConsentStatus;->EXPLICIT_YES:Lcom/mopub/common/privacy/ConsentStatus;");
        return consentStatus;
    }

    /**
     * Reads UNKNOWN the same way, giving the fallback status for getConsentKeyword.
     */
    public static ConsentStatus safedk_getSField_ConsentStatus_UNKNOWN_3a54d88200ea549b204007262902d64c() {
        Logger.d("MoPub|SafeDK: SField> Lcom/mopub/common/privacy/ConsentStatus;->UNKNOWN:Lcom/mopub/common/privacy/ConsentStatus;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (ConsentStatus) DexBridge.generateEmptyObject("Lcom/mopub/common/privacy/ConsentStatus;");
        }
        StartTimeStats.getInstance().startMeasure("com.mopub", "Lcom/mopub/common/privacy/ConsentStatus;->UNKNOWN:Lcom/mopub/common/privacy/ConsentStatus;");
        ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
        StartTimeStats.getInstance().stopMeasure("Lcom/mopub/common/privacy/ConsentStatus;->UNKNOWN:Lcom/mopub/common/privacy/ConsentStatus;");
        return consentStatus;
    }
}
