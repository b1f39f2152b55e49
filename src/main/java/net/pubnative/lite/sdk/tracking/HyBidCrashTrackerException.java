package net.pubnative.lite.sdk.tracking;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class HyBidCrashTrackerException extends Throwable {

    private String name;

    /**
     * Constructor for HyBidCrashTrackerException.
     *
     * @param className  is the className of the crash that triggered the exception to be sent
     * @param reason     is the reason or cause of the crash, used as the exception message
     * @param stackTrack is the stack trace of the crash, set as this exception's stack trace
     */
    public HyBidCrashTrackerException(String className, String reason, StackTraceElement[] stackTrack) {
        this(className, reason, stackTrack, logInitAndGetStats());
        // This runs only after the whole constructor chain, including super(), has finished.
        StartTimeStats.getInstance().stopMeasure("Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;-><init>(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/StackTraceElement;)V");
    }

    /**
     * The stats argument is never read. It only gives this overload a distinct signature, so the
     * two logging helpers run in order before super().
     */
    private HyBidCrashTrackerException(String className, String reason, StackTraceElement[] stackTrack, StartTimeStats stats) {
        this(className, reason, stackTrack, logInitAndStartMeasure());
    }

    private HyBidCrashTrackerException(String className, String reason, StackTraceElement[] stackTrack, boolean sdkEnabled) {
        // When the SDK is disabled, the reason is replaced by a fixed message, no stack trace is
        // set and name stays null, so getName() on the unchecked path returns null.
        super(sdkEnabled ? reason : "SafeDK: SDK net.pubnative has been disabled");

        if (sdkEnabled) {
            super.setStackTrace(stackTrack);
            this.name = className;
        }
    }

    // Runs before the constructor chain, since nothing may precede this()/super()
    private static StartTimeStats logInitAndGetStats() {
        Logger.d("PubNative|SafeDK: Execution> Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;-><init>(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/StackTraceElement;)V");
        return StartTimeStats.getInstance();
    }

    private static boolean logInitAndStartMeasure() {
        Logger.d("PubNative|SafeDK: Execution> Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;-><init>(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/StackTraceElement;)V");
        return DexBridge.startMeasureIfSDKEnabled("net.pubnative|Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;-><init>(Ljava/lang/String;Ljava/lang/String;[Ljava/lang/StackTraceElement;)V");
    }

    /**
     * Getting method for CrashTrackerModel name
     *
     * @return the crash class name
     */
    public String getName() {
        // When disabled, this returns DexBridge's empty String object instead of the stored name.
        Logger.d("PubNative|SafeDK: Execution> Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;->getName()Ljava/lang/String;"); if (!DexBridge.isSDKEnabled("net.pubnative")) return (String)DexBridge.generateEmptyObject("Ljava/lang/String;");
        StartTimeStats instance = StartTimeStats.getInstance(); instance.startMeasure("net.pubnative","Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;->getName()Ljava/lang/String;"); String str = safedk_HyBidCrashTrackerException_getName_4ab5c056978d90549aa5363c515a3744(); instance.stopMeasure("Lnet/pubnative/lite/sdk/tracking/HyBidCrashTrackerException;->getName()Ljava/lang/String;"); return str;
    }

    /**
     * Public accessor with no enabled check, logging or timing. It can return null.
     */
    public String safedk_HyBidCrashTrackerException_getName_4ab5c056978d90549aa5363c515a3744() {
        return this.name;
    }
}
