/*
 * Forwards crash-report breadcrumbs, logged exceptions, typed custom keys and user details from
 * the app to the Crashlytics SDK, with every SDK touch going through a static wrapper method. Each
 * wrapper writes a debug line naming the SDK member by its JVM descriptor and checks
 * DexBridge.isSDKEnabled("com.crashlytics"). Only when that check is true does it perform the SDK
 * call, between StartTimeStats startMeasure and stopMeasure. The logging methods go straight to
 * static Crashlytics calls. Each key/value or user setter first fetches the Crashlytics instance,
 * then reads its core field, then calls the matching CrashlyticsCore setter, so one setter makes
 * three gated wrapper calls.
 */
package com.fenbelio.mobile.engine.analytics.fabric;

import com.crashlytics.android.core.CrashlyticsCore;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Holds no fields, so instances are interchangeable; every public method delegates to a static
 * wrapper below that does the gating and timing.
 */
public class Crashlytics {

    /**
     * Leaves a "breadcrumb" in the logs that is sent with crash reports.
     *
     * @param message String to be logged
     */
    public void log(String message) {
        // Routes to the one-argument static Crashlytics.log wrapper; when the SDK is disabled the
        // message is dropped and no error is raised.
        safedk_Crashlytics_log_cd5b2412a445420fc23bc3c7ffe4e2ad(message);
    }

    /**
     * Convenience method to log a {@link Throwable object}.
     *
     * @param ex Throwable to log
     */
    public void logException(Throwable ex) {
        // The throwable is passed through unchanged to the static logException wrapper, which does
        // nothing when the SDK is disabled.
        safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(ex);
    }

    /**
     * Set a boolean key/value pair to be associated with crash reports.
     *
     * @param key String specifying the identifier of the key/value pair
     * @param value boolean value to be associated with the key
     */
    public void setBool(String key, boolean value) {
        // Reaches the core in two gated steps: getInstance, then the core field of that instance.
        // When the SDK is disabled, both steps return what DexBridge.generateEmptyObject yields
        // for the type, and the setter wrapper on the next line then skips its call, so nothing is
        // recorded.
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        // Key and value are passed unchanged; nothing in this class checks the key for null or
        // repeats, so those cases get whatever CrashlyticsCore.setBool does with them.
        safedk_CrashlyticsCore_setBool_604799cf12a44ffb362f95ba8c46a55f(core, key, value);
    }

    /**
     * Set a double key/value pair to be associated with crash reports.
     *
     * @param key String specifying the identifier of the key/value pair
     * @param value double value to be associated with the key
     */
    public void setDouble(String key, double value) {
        // Same two-step lookup as setBool; each setter repeats it instead of keeping the core in a
        // field, so every call reads the current instance.
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        safedk_CrashlyticsCore_setDouble_6fe32e32d5bdd53180310efb8ce4b35a(core, key, value);
    }

    /**
     * Set a float key/value pair to be associated with crash reports.
     *
     * @param key String specifying the identifier of the key/value pair
     * @param value float value to be associated with the key
     */
    public void setFloat(String key, float value) {
        // The float goes to CrashlyticsCore.setFloat as a float, not widened to double and sent
        // through setDouble.
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        safedk_CrashlyticsCore_setFloat_78f3bc191632692686c7084b58d1f995(core, key, value);
    }

    /**
     * Set an int key/value pair to be associated with crash reports.
     *
     * @param key String specifying the identifier of the key/value pair
     * @param value int value to be associated with the key
     */
    public void setInt(String key, int value) {
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        safedk_CrashlyticsCore_setInt_796d13e36ce2bbef27e4152ae00011f9(core, key, value);
    }

    /**
     * Set a user email in the crash reports.
     *
     * @param email User's email
     */
    public void setUserEmail(String email) {
        // User details follow the same path as the typed keys: instance, then core, then the
        // matching core setter.
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        safedk_CrashlyticsCore_setUserEmail_86b0607eccd2fb3f203ce51fe2d63009(core, email);
    }

    /**
     * Set a user identifier in the crash reports.
     *
     * @param identifier User identifier
     */
    public void setUserIdentifier(String identifier) {
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        safedk_CrashlyticsCore_setUserIdentifier_0879f2da716aa450a63dcda32f768ad6(core, identifier);
    }

    /**
     * Set a user's username in the crash reports.
     *
     * @param username User's username
     */
    public void setUsername(String username) {
        CrashlyticsCore core = safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27());
        // setUsername maps onto CrashlyticsCore.setUserName, with a capital N in the SDK method
        // name.
        safedk_CrashlyticsCore_setUserName_2403238217ca67ff1b6f144be3010227(core, username);
    }

    /**
     * Leaves a "breadcrumb" in the logs that is sent with crash reports.
     *
     * @param priority int specifying the priority of the message
     * @param tag String specifying the tag for the log message
     * @param message String to be logged
     */
    public void log(int priority, String tag, String message) {
        // Priority and tag travel with the message to the three-argument static Crashlytics.log,
        // unlike the one-argument log above.
        safedk_Crashlytics_log_931761b40722ef1764bea2dd57f5a6a1(priority, tag, message);
    }

    /**
     * Pattern shared by every void wrapper below: log the call, skip silently when the SDK is
     * disabled, otherwise time the real call between startMeasure and stopMeasure.
     */
    public static void safedk_CrashlyticsCore_setBool_604799cf12a44ffb362f95ba8c46a55f(CrashlyticsCore crashlyticsCore, String key, boolean value){
        // The text after "Call>" is the JVM descriptor of the wrapped method:
        // (Ljava/lang/String;Z)V means it takes a String and a boolean and returns void. This line
        // runs even when the SDK is disabled.
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setBool(Ljava/lang/String;Z)V");
        // When this is false the call is skipped entirely, so the key is never set and no
        // measurement is started.
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            // startMeasure takes the SDK name plus the descriptor; stopMeasure below gets only the
            // descriptor, the same string, so that string is what the two calls share.
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setBool(Ljava/lang/String;Z)V");
            crashlyticsCore.setBool(key, value);
            // There is no try/finally, so if setBool throws, the exception reaches the caller and
            // this stopMeasure line is not run.
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setBool(Ljava/lang/String;Z)V");
        }
    }

    /**
     * Same pattern as the setBool wrapper; the letter D in the descriptor marks the double
     * parameter.
     */
    public static void safedk_CrashlyticsCore_setDouble_6fe32e32d5bdd53180310efb8ce4b35a(CrashlyticsCore crashlyticsCore, String key, double value){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setDouble(Ljava/lang/String;D)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setDouble(Ljava/lang/String;D)V");
            crashlyticsCore.setDouble(key, value);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setDouble(Ljava/lang/String;D)V");
        }
    }

    /**
     * Same pattern; F in the descriptor marks the float parameter.
     */
    public static void safedk_CrashlyticsCore_setFloat_78f3bc191632692686c7084b58d1f995(CrashlyticsCore crashlyticsCore, String key, float value){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setFloat(Ljava/lang/String;F)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setFloat(Ljava/lang/String;F)V");
            crashlyticsCore.setFloat(key, value);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setFloat(Ljava/lang/String;F)V");
        }
    }

    public static void safedk_CrashlyticsCore_setInt_796d13e36ce2bbef27e4152ae00011f9(CrashlyticsCore crashlyticsCore, String key, int value){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setInt(Ljava/lang/String;I)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setInt(Ljava/lang/String;I)V");
            crashlyticsCore.setInt(key, value);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setInt(Ljava/lang/String;I)V");
        }
    }

    /**
     * The email string is forwarded as given; nothing here checks its format or whether it is
     * null.
     */
    public static void safedk_CrashlyticsCore_setUserEmail_86b0607eccd2fb3f203ce51fe2d63009(CrashlyticsCore crashlyticsCore, String email){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setUserEmail(Ljava/lang/String;)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setUserEmail(Ljava/lang/String;)V");
            crashlyticsCore.setUserEmail(email);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setUserEmail(Ljava/lang/String;)V");
        }
    }

    public static void safedk_CrashlyticsCore_setUserIdentifier_0879f2da716aa450a63dcda32f768ad6(CrashlyticsCore crashlyticsCore, String identifier){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setUserIdentifier(Ljava/lang/String;)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setUserIdentifier(Ljava/lang/String;)V");
            crashlyticsCore.setUserIdentifier(identifier);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setUserIdentifier(Ljava/lang/String;)V");
        }
    }

    /**
     * The descriptor names setUserName, matching the call made inside the enabled branch.
     */
    public static void safedk_CrashlyticsCore_setUserName_2403238217ca67ff1b6f144be3010227(CrashlyticsCore crashlyticsCore, String username){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/core/CrashlyticsCore;->setUserName(Ljava/lang/String;)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/core/CrashlyticsCore;->setUserName(Ljava/lang/String;)V");
            crashlyticsCore.setUserName(username);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/core/CrashlyticsCore;->setUserName(Ljava/lang/String;)V");
        }
    }

    /**
     * Unlike the void wrappers, this one must return something when the SDK is disabled, so it
     * returns the object DexBridge.generateEmptyObject builds from the class descriptor, cast to
     * Crashlytics.
     */
    public static com.crashlytics.android.Crashlytics safedk_Crashlytics_getInstance_c2e21fa181f063ff2d523dc91af97e27(){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->getInstance()Lcom/crashlytics/android/Crashlytics;");
        if(!DexBridge.isSDKEnabled("com.crashlytics")){
            return (com.crashlytics.android.Crashlytics) DexBridge.generateEmptyObject("Lcom/crashlytics/android/Crashlytics;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/Crashlytics;->getInstance()Lcom/crashlytics/android/Crashlytics;");
        // Enabled path: the singleton from Crashlytics.getInstance is read inside the timing
        // window and returned after stopMeasure.
        com.crashlytics.android.Crashlytics crashlytics = com.crashlytics.android.Crashlytics.getInstance();
        startTimeStats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->getInstance()Lcom/crashlytics/android/Crashlytics;");
        return crashlytics;
    }

    /**
     * The throwable is forwarded as is; when the SDK is disabled it is neither reported nor
     * rethrown.
     */
    public static void safedk_Crashlytics_logException_6390241f4782b6e6fcefce11cac346cc(Throwable throwable){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
            com.crashlytics.android.Crashlytics.logException(throwable);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->logException(Ljava/lang/Throwable;)V");
        }
    }

    /**
     * The descriptor (ILjava/lang/String;Ljava/lang/String;)V identifies the overload taking an
     * int priority, a tag and a message.
     */
    public static void safedk_Crashlytics_log_931761b40722ef1764bea2dd57f5a6a1(int priority, String tag, String message){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->log(ILjava/lang/String;Ljava/lang/String;)V");
        if( DexBridge.isSDKEnabled("com.crashlytics")){
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/Crashlytics;->log(ILjava/lang/String;Ljava/lang/String;)V");
            com.crashlytics.android.Crashlytics.log(priority, tag, message);
            startTimeStats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->log(ILjava/lang/String;Ljava/lang/String;)V");
        }
    }

    /**
     * Uses an early return instead of wrapping the body in the if, with the same effect as the
     * other void wrappers.
     */
    public static void safedk_Crashlytics_log_cd5b2412a445420fc23bc3c7ffe4e2ad(String message){
        Logger.d("Crashlytics|SafeDK: Call> Lcom/crashlytics/android/Crashlytics;->log(Ljava/lang/String;)V");
        if(!DexBridge.isSDKEnabled("com.crashlytics")){
            return;
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/Crashlytics;->log(Ljava/lang/String;)V");
        com.crashlytics.android.Crashlytics.log(message);
        startTimeStats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->log(Ljava/lang/String;)V");
    }

    /**
     * Reads the public core field of a Crashlytics instance instead of calling a method, so its
     * log line says "Field>" rather than "Call>".
     */
    public static com.crashlytics.android.core.CrashlyticsCore safedk_getField_CrashlyticsCore_core_e0014a470254b906775ce1f362625916(com.crashlytics.android.Crashlytics crashlytics){
        Logger.d("Crashlytics|SafeDK: Field> Lcom/crashlytics/android/Crashlytics;->core:Lcom/crashlytics/android/core/CrashlyticsCore;");
        if(!DexBridge.isSDKEnabled("com.crashlytics")){
            // The disabled path returns the generateEmptyObject result for the CrashlyticsCore
            // descriptor without touching the passed instance, which may itself come from the
            // getInstance wrapper's disabled path.
            return (com.crashlytics.android.core.CrashlyticsCore) DexBridge.generateEmptyObject("Lcom/crashlytics/android/core/CrashlyticsCore;");
        }
        StartTimeStats startTimeStats = StartTimeStats.getInstance();
        startTimeStats.startMeasure("com.crashlytics", "Lcom/crashlytics/android/Crashlytics;->core:Lcom/crashlytics/android/core/CrashlyticsCore;");
        // Enabled path reads the field directly; if crashlytics is null this line throws
        // NullPointerException before stopMeasure runs.
        com.crashlytics.android.core.CrashlyticsCore crashlyticsCore = crashlytics.core;
        startTimeStats.stopMeasure("Lcom/crashlytics/android/Crashlytics;->core:Lcom/crashlytics/android/core/CrashlyticsCore;");
        return crashlyticsCore;
    }

}
