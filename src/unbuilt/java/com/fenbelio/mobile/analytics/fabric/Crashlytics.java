/*
 * Routes logging, exception reports, custom keys and user fields to the Crashlytics library
 * through static wrappers that log each call, skip it when DexBridge reports the "com.crashlytics"
 * SDK disabled, and otherwise time it with StartTimeStats. The instance methods hold no state and
 * only delegate: log, prioritized log and logException go to one wrapper each, while every setter
 * chains three, fetching the Crashlytics instance, reading its core field, then calling the
 * matching CrashlyticsCore setter. When disabled, the instance and field wrappers return a
 * placeholder from DexBridge.generateEmptyObject instead of touching the library.
 */
package com.fenbelio.mobile.analytics.fabric;

import com.crashlytics.android.core.CrashlyticsCore;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class Crashlytics {
    /**
     * Delegates straight to the one-argument log wrapper; no Crashlytics instance is fetched.
     */
    public void log(String message) {
        safedk_Crashlytics_log_cd5b2412a445420fc23bc3c7ffe4e2ad(message);
    }

    public void logException(Throwable throwable) {
        safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(throwable);
    }

    /**
     * The instance and its core are fetched again on every call rather than cached. Arguments are
     * evaluated innermost first, so getInstance runs, then the core read, then setBool, and each
     * step repeats the enabled check.
     */
    public void setBool(String key, boolean value) {
        safedk_CrashlyticsCore_setBool_604799cf12a44ffb362f95ba8c46a55f(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                key, value);
    }

    public void setDouble(String key, double value) {
        safedk_CrashlyticsCore_setDouble_6fe32e32d5bdd53180310efb8ce4b35a(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                key, value);
    }

    public void setFloat(String key, float value) {
        safedk_CrashlyticsCore_setFloat_78f3bc191632692686c7084b58d1f995(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                key, value);
    }

    public void setInt(String key, int value) {
        safedk_CrashlyticsCore_setInt_796d13e36ce2bbef27e4152ae00011f9(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                key, value);
    }

    /**
     * The email goes to CrashlyticsCore.setUserEmail through the same three-step chain as setBool.
     */
    public void setUserEmail(String email) {
        safedk_CrashlyticsCore_setUserEmail_86b0607eccd2fb3f203ce51fe2d63009(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                email);
    }

    /**
     * Although the parameter is called username, this sets the user identifier; setUsername below
     * is the method that sets the user name.
     */
    public void setUserIdentifier(String username) {
        safedk_CrashlyticsCore_setUserIdentifier_0879f2da716aa450a63dcda32f768ad6(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                username);
    }

    public void setUsername(String username) {
        safedk_CrashlyticsCore_setUserName_2403238217ca67ff1b6f144be3010227(safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27()),
                username);
    }

    /**
     * Unlike log(String), this passes a priority and tag along with the message to the
     * three-argument Crashlytics.log.
     */
    public void log(int priority, String tag, String msg) {
        safedk_Crashlytics_log_931761b40722ef1764bea2dd57f5a6a1(priority, tag, msg);
    }

    // SafeDK wrappers: each call is skipped while the SDK is disabled and timed otherwise.

    public static void safedk_CrashlyticsCore_setBool_604799cf12a44ffb362f95ba8c46a55f(CrashlyticsCore core, String key,
            boolean value) {
        // The debug line is written before the enabled check, so it appears even for calls that
        // are then skipped.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setBool(Ljava/lang/String;Z)V");
        // The enabled flag is queried on each call, not stored here, and a disabled SDK turns this
        // setter into a no-op.
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        // startMeasure gets the SDK package and the call signature while stopMeasure gets the
        // signature alone, so both strings must stay identical for the measurement to close. If
        // the setter throws, the exception propagates and stopMeasure is not reached.
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setBool(Ljava/lang/String;Z)V");
        core.setBool(key, value);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setBool(Ljava/lang/String;Z)V");
    }

    public static void safedk_CrashlyticsCore_setDouble_6fe32e32d5bdd53180310efb8ce4b35a(CrashlyticsCore core, String key,
            double value) {
        // Same log, check and timing sequence as the setBool wrapper, with the double passed
        // through unchanged.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setDouble(Ljava/lang/String;D)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setDouble(Ljava/lang/String;D)V");
        core.setDouble(key, value);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setDouble(Ljava/lang/String;D)V");
    }

    public static void safedk_CrashlyticsCore_setFloat_78f3bc191632692686c7084b58d1f995(CrashlyticsCore core, String key,
            float value) {
        // Follows the setBool pattern; only the signature string and the float setter differ.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setFloat(Ljava/lang/String;F)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setFloat(Ljava/lang/String;F)V");
        core.setFloat(key, value);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setFloat(Ljava/lang/String;F)V");
    }

    public static void safedk_CrashlyticsCore_setInt_796d13e36ce2bbef27e4152ae00011f9(CrashlyticsCore core, String key,
            int value) {
        // Follows the setBool pattern for an int value.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setInt(Ljava/lang/String;I)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setInt(Ljava/lang/String;I)V");
        core.setInt(key, value);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setInt(Ljava/lang/String;I)V");
    }

    public static void safedk_CrashlyticsCore_setUserEmail_86b0607eccd2fb3f203ce51fe2d63009(CrashlyticsCore core,
            String email) {
        // The email reaches CrashlyticsCore only when the enabled check passes; otherwise nothing
        // is recorded.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setUserEmail(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setUserEmail(Ljava/lang/String;)V");
        core.setUserEmail(email);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setUserEmail(Ljava/lang/String;)V");
    }

    public static void safedk_CrashlyticsCore_setUserIdentifier_0879f2da716aa450a63dcda32f768ad6(CrashlyticsCore core,
            String identifier) {
        // The same skip-or-time sequence applies to the user identifier setter.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setUserIdentifier(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setUserIdentifier(Ljava/lang/String;)V");
        // identifier is the value the instance method setUserIdentifier passed in as username.
        core.setUserIdentifier(identifier);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setUserIdentifier(Ljava/lang/String;)V");
    }

    public static void safedk_CrashlyticsCore_setUserName_2403238217ca67ff1b6f144be3010227(CrashlyticsCore core,
            String username) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setUserName(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/core/CrashlyticsCore;->setUserName(Ljava/lang/String;)V");
        // The library setter is setUserName with a capital N; the instance method setUsername is
        // what calls it.
        core.setUserName(username);
        stats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setUserName(Ljava/lang/String;)V");
    }

    /**
     * Unlike the void wrappers, this one must return something when disabled, so it casts the
     * object DexBridge.generateEmptyObject builds for the Crashlytics type descriptor. The
     * wrappers that run after it in each setter chain check the flag again before using anything.
     */
    public static com.crashlytics.android.Crashlytics safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27() {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->getInstance()Lcom/crashlytics/android/Crashlytics;");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (com.crashlytics.android.Crashlytics) DexBridge.generateEmptyObject("Lcom/crashlytics/android/Crashlytics;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/Crashlytics;->getInstance()Lcom/crashlytics/android/Crashlytics;");
        // The library's own getInstance result is returned unchanged once timing stops.
        com.crashlytics.android.Crashlytics crashlytics = com.crashlytics.android.Crashlytics.getInstance();
        stats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->getInstance()Lcom/crashlytics/android/Crashlytics;");
        return crashlytics;
    }

    /**
     * Reports a Throwable through the static Crashlytics.logException; no Crashlytics instance is
     * fetched for this.
     */
    public static void safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(Throwable throwable) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        com.crashlytics.android.Crashlytics.logException(throwable);
        stats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
    }

    /**
     * Passes priority, tag and message straight to the static three-argument log.
     */
    public static void safedk_Crashlytics_log_931761b40722ef1764bea2dd57f5a6a1(int priority, String tag, String msg) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->log(ILjava/lang/String;Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/Crashlytics;->log(ILjava/lang/String;Ljava/lang/String;)V");
        com.crashlytics.android.Crashlytics.log(priority, tag, msg);
        stats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->log(ILjava/lang/String;Ljava/lang/String;)V");
    }

    /**
     * The one-argument log is also static, so no instance or core lookup happens here.
     */
    public static void safedk_Crashlytics_log_cd5b2412a445420fc23bc3c7ffe4e2ad(String message) {
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->log(Ljava/lang/String;)V");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/Crashlytics;->log(Ljava/lang/String;)V");
        com.crashlytics.android.Crashlytics.log(message);
        stats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->log(Ljava/lang/String;)V");
    }

    /**
     * Times a plain field read of crashlytics.core so it appears in the same stats as method
     * calls. When disabled, it returns a placeholder core built by DexBridge.generateEmptyObject
     * instead of reading the argument, which may itself be a placeholder.
     */
    public static CrashlyticsCore safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(com.crashlytics.android.Crashlytics crashlytics) {
        Logger.d("Crashlytics|SafeDK: Field> Lcom/crashlytics/android/Crashlytics;->core:Lcom/crashlytics/android/core/CrashlyticsCore;");
        if (!DexBridge.isSDKEnabled("com.crashlytics")) {
            return (CrashlyticsCore) DexBridge.generateEmptyObject("Lcom/crashlytics/android/core/CrashlyticsCore;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.crashlytics",
                "Lcom/crashlytics/android/Crashlytics;->core:Lcom/crashlytics/android/core/CrashlyticsCore;");
        // In the setter chain the argument comes from the getInstance wrapper, and the field value
        // is returned unchanged.
        CrashlyticsCore core = crashlytics.core;
        stats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->core:Lcom/crashlytics/android/core/CrashlyticsCore;");
        return core;
    }
}
