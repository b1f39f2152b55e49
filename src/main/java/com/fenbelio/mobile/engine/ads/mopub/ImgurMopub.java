/*
 * Starts the MoPub ad SDK and then the SDK its logs call the MM SDK, and reports when ads are
 * ready to use. Every MoPub call and the one com.millennialmedia field read go through static
 * SafeDK wrappers. When DexBridge reports that SDK disabled, these wrappers return false, null or
 * an empty object without calling in; otherwise they time the call. init builds a configuration
 * from a string resource and passes it to initializeAds, which starts MoPub first and then the MM
 * SDK. setAdsInitializedListener polls areAdsInitialized on the main thread, and after repeated
 * failures its runnable sets skipMediatorSDK so later checks ignore the MM side.
 */
package com.fenbelio.mobile.engine.ads.mopub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import d.k.N;
import d.k.Q;

import timber.log.Timber;

public class ImgurMopub {

    public interface AdsInitializedListener {
        void onAdsInitialized();
    }

    private static final String TAG = ImgurMopub.class.getSimpleName();
    private static int RETRY_INITIALIZATION_ATTEMPT_THRESHOLD = 5;
    /**
     * Static, so failed checks from every instance and every setAdsInitializedListener call add to
     * one count; it is only ever incremented, so once it passes 5 any instance sets its own skip
     * flag on its next failed check.
     */
    private static int retryAttempts = 0;
    /**
     * When true, areAdsInitialized checks MoPub alone; only the polling runnable sets it, and
     * nothing here clears it.
     */
    private boolean skipMediatorSDK = false;

    /**
     * Runs only while Q.d() is false and picks the Q.a overload by context type; errors are logged
     * rather than rethrown. An Activity also gets the value read through the com.millennialmedia
     * field wrapper, while a context that is neither an Activity nor an Application is only
     * logged.
     */
    private void initializeMMsdk(Context context) {
        if (!Q.d()) {
            if (context instanceof Activity) {
                try {
                    Q.a((Activity) context, safedk_getSField_b$c_d_76c25e7519858b70bc73353203e82029());
                } catch (IllegalStateException e) {
                    Timber.tag(TAG).e(e, "Error initializing MM SDK with Activity context");
                }
            } else if (context instanceof Application) {
                try {
                    Q.a((Application) context);
                } catch (N e) {
                    Timber.tag(TAG).e("Error initializing MM SDK with app context");
                }
            } else {
                Timber.tag(TAG).e("Error initializing MM SDK");
            }
        }
    }

    private boolean isMoPubSdkInitialized() {
        return safedk_MoPub_isSdkInitialized_53a124b69250aa707846f57f09f7f361();
    }

    /**
     * With the flag clear, both MoPub and Q.d() must be true, and && skips Q.d() when MoPub
     * reports false. While com.mopub is disabled, both branches return false, because the wrapper
     * returns false.
     */
    public boolean areAdsInitialized() {
        if (!skipMediatorSDK) {
            return safedk_MoPub_isSdkInitialized_53a124b69250aa707846f57f09f7f361() && Q.d();
        } else {
            return isMoPubSdkInitialized();
        }
    }

    public boolean canCollectPersonalInformation() {
        return safedk_MoPub_canCollectPersonalInformation_8615ba39cf3c9ea67b05a929eda4b2fe();
    }

    /**
     * May return null, since the wrapper returns null when com.mopub is disabled.
     */
    public PersonalInfoManager getPersonalInformationManager() {
        return safedk_MoPub_getPersonalInformationManager_8e1ec155c872d802c9f4a3644d6ec5a0();
    }

    /**
     * MoPub always receives the application context, but the MM step gets the context as passed,
     * so only a caller passing an Activity reaches its Activity branch. If com.mopub is disabled,
     * the wrapper returns early and listener is never handed to MoPub.
     */
    public void initializeAds(Context context, SdkConfiguration config, SdkInitializationListener listener) {
        safedk_MoPub_initializeSdk_4623687f29d67ce003373aa2b4c114ca(context.getApplicationContext(), config, listener);
        initializeMMsdk(context);
    }

    /** Starts the ads with the app's context and its ad unit. */
    public void init(SdkInitializationListener listener) {
        Context context = ImgurApplication.getAppContext();
        // The string resource is used as the ad unit id that SdkConfiguration.Builder requires.
        initializeAds(context, new SdkConfiguration.Builder(context.getString(R.string.mopub_320_x_50_comment_ad_id)).build(), listener);
    }

    /**
     * Gives the same result as canCollectPersonalInformation.
     */
    public boolean getCanCollectPersonalInformation() {
        return canCollectPersonalInformation();
    }

    public void setAdsInitializedListener(final ImgurMopub.AdsInitializedListener listener) {
        // A handler on the main looper, so the first check and every retry run on the main thread,
        // whichever thread calls this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (areAdsInitialized()) {
                    listener.onAdsInitialized();
                } else {
                    // Example: with the count at 0, checks run at 0, 100, 200, 300, 400 and 500
                    // ms. The sixth failure raises the count to 6, which exceeds 5 and sets
                    // skipMediatorSDK, so from then on only MoPub must be ready.
                    retryAttempts++;
                    if (retryAttempts > RETRY_INITIALIZATION_ATTEMPT_THRESHOLD) {
                        skipMediatorSDK = true;
                    }
                    // Keeps polling every 100 ms until areAdsInitialized() is true, and stops once
                    // the com.mopub SDK is disabled. The listener fires at most once, on the main
                    // thread.
                    if (!DexBridge.isSDKEnabled("com.mopub")) {
                        return;
                    }
                    handler.postDelayed(this, 100);
                }
            }
        });
    }

    // SafeDK wrappers: skip the SDK call when the SDK is disabled and measure its timing otherwise.
    public static boolean safedk_MoPub_canCollectPersonalInformation_8615ba39cf3c9ea67b05a929eda4b2fe() {
        // The call is logged before the enabled check, so it is logged even when disabled; in that
        // case callers get false.
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/MoPub;->canCollectPersonalInformation()Z");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return false;
        }
        // The measurement brackets only the MoPub call, and the result is kept in a local so that
        // stopMeasure runs before the method returns.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub", "Lcom/mopub/common/MoPub;->canCollectPersonalInformation()Z");
        boolean canCollectPersonalInformation = MoPub.canCollectPersonalInformation();
        instance.stopMeasure("Lcom/mopub/common/MoPub;->canCollectPersonalInformation()Z");
        return canCollectPersonalInformation;
    }

    public static PersonalInfoManager safedk_MoPub_getPersonalInformationManager_8e1ec155c872d802c9f4a3644d6ec5a0() {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/MoPub;->getPersonalInformationManager()Lcom/mopub/common/privacy/PersonalInfoManager;");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub",
                "Lcom/mopub/common/MoPub;->getPersonalInformationManager()Lcom/mopub/common/privacy/PersonalInfoManager;");
        PersonalInfoManager personalInformationManager = MoPub.getPersonalInformationManager();
        instance.stopMeasure("Lcom/mopub/common/MoPub;->getPersonalInformationManager()Lcom/mopub/common/privacy/PersonalInfoManager;");
        return personalInformationManager;
    }

    public static void safedk_MoPub_initializeSdk_4623687f29d67ce003373aa2b4c114ca(Context context, SdkConfiguration config,
            SdkInitializationListener listener) {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/MoPub;->initializeSdk(Landroid/content/Context;Lcom/mopub/common/SdkConfiguration;Lcom/mopub/common/SdkInitializationListener;)V");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub",
                "Lcom/mopub/common/MoPub;->initializeSdk(Landroid/content/Context;Lcom/mopub/common/SdkConfiguration;Lcom/mopub/common/SdkInitializationListener;)V");
        // listener reaches MoPub only on this enabled path.
        MoPub.initializeSdk(context, config, listener);
        instance.stopMeasure("Lcom/mopub/common/MoPub;->initializeSdk(Landroid/content/Context;Lcom/mopub/common/SdkConfiguration;Lcom/mopub/common/SdkInitializationListener;)V");
    }

    public static boolean safedk_MoPub_isSdkInitialized_53a124b69250aa707846f57f09f7f361() {
        Logger.d("MoPub|SafeDK: Call> Lcom/mopub/common/MoPub;->isSdkInitialized()Z");
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub", "Lcom/mopub/common/MoPub;->isSdkInitialized()Z");
        boolean sdkInitialized = MoPub.isSdkInitialized();
        instance.stopMeasure("Lcom/mopub/common/MoPub;->isSdkInitialized()Z");
        return sdkInitialized;
    }

    /**
     * Reads static field d of c_2 for the Activity branch of initializeMMsdk. Its enabled check
     * uses com.millennialmedia rather than com.mopub, so its result can differ from that of the
     * MoPub wrappers.
     */
    public static com.millennialmedia.internal.b_2.c_2 safedk_getSField_b$c_d_76c25e7519858b70bc73353203e82029() {
        Logger.d("MillennialMedia|SafeDK: SField> Lcom/millennialmedia/internal/b$c;->d:Lcom/millennialmedia/internal/b$c;");
        if (!DexBridge.isSDKEnabled("com.millennialmedia")) {
            // When disabled, returns whatever DexBridge.generateEmptyObject builds for that type
            // descriptor, cast to c_2, and the real field is not read.
            return (com.millennialmedia.internal.b_2.c_2) DexBridge.generateEmptyObject("Lcom/millennialmedia/internal/b$c;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.millennialmedia",
                "Lcom/millennialmedia/internal/b$c;->d:Lcom/millennialmedia/internal/b$c;");
        com.millennialmedia.internal.b_2.c_2 value = com.millennialmedia.internal.b_2.c_2.d;
        instance.stopMeasure("Lcom/millennialmedia/internal/b$c;->d:Lcom/millennialmedia/internal/b$c;");
        return value;
    }
}
