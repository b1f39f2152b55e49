/*
 * Wraps an exception that carries a Conversation in logging and timing. Each public entry point
 * logs its signature, brackets the real work between startMeasure and stopMeasure on the shared
 * StartTimeStats instance, and delegates to a plain method that does the work. Construction runs
 * through a chain of three constructors: stats are fetched and a measurement started before the
 * superclass constructor runs, and the measurement is stopped after it. When DexBridge reports the
 * SDK disabled, the superclass gets a null type and a fixed message instead of the caller's, and
 * no conversation is stored.
 */
package com.calroto.sdk.exceptions;

import com.calroto.sdk.messaging.Conversation;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class LayerConversationException extends LayerException {
    /**
     * Set only when the SDK was enabled at construction; otherwise it stays null, which toString
     * reports as a null conversation.
     */
    private Conversation conversation;

    public LayerConversationException(Type type, Conversation conversation, String message) {
        // Java requires this() to come first, so the log call and stats lookup are made inside an
        // argument expression, before any superclass work.
        this(type, conversation, message, logConstructionAndGetStats());
    }

    private LayerConversationException(Type type, Conversation conversation, String message, StartTimeStats stats) {
        // The boolean argument is computed once, before the next constructor runs, so the type,
        // message and conversation all follow the same enabled check.
        this(type, conversation, message, logConstructionAndStartMeasure());
        // Ends the measurement begun for the public constructor
        stats.stopMeasure("Lcom/calroto/sdk/exceptions/LayerConversationException;-><init>(Lcom/calroto/sdk/exceptions/LayerException$Type;Lcom/calroto/sdk/messaging/Conversation;Ljava/lang/String;)V");
    }

    // With the SDK disabled, only a fixed message is kept and no conversation is stored
    private LayerConversationException(Type type, Conversation conversation, String message, boolean sdkEnabled) {
        super(sdkEnabled ? type : null, sdkEnabled ? message : "SafeDK: SDK com.calroto has been disabled");
        if (sdkEnabled) {
            this.conversation = conversation;
        }
    }

    private static StartTimeStats logConstructionAndGetStats() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/sdk/exceptions/LayerConversationException;-><init>(Lcom/calroto/sdk/exceptions/LayerException$Type;Lcom/calroto/sdk/messaging/Conversation;Ljava/lang/String;)V");
        return StartTimeStats.getInstance();
    }

    /**
     * Its boolean result decides whether the caller's data or the fixed message is kept.
     */
    private static boolean logConstructionAndStartMeasure() {
        Logger.d("Layer|SafeDK: Execution> Lcom/calroto/sdk/exceptions/LayerConversationException;-><init>(Lcom/calroto/sdk/exceptions/LayerException$Type;Lcom/calroto/sdk/messaging/Conversation;Ljava/lang/String;)V");
        return DexBridge.startMeasureIfSDKEnabled("com.calroto|Lcom/calroto/sdk/exceptions/LayerConversationException;-><init>(Lcom/calroto/sdk/exceptions/LayerException$Type;Lcom/calroto/sdk/messaging/Conversation;Ljava/lang/String;)V");
    }
    
    public Conversation getConversation() {
		Logger.d("Layer|SafeDK: Execution> Lcom/calroto/sdk/exceptions/LayerConversationException;->getConversation()Lcom/calroto/sdk/messaging/Conversation;");
		// Checked again at call time, so a disabled SDK yields null even if a conversation was
		// stored earlier, and startMeasure is never reached.
		if (!DexBridge.isSDKEnabled("com.calroto")) return null;
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.calroto","Lcom/calroto/sdk/exceptions/LayerConversationException;->getConversation()Lcom/calroto/sdk/messaging/Conversation;");
        // Delegates to the unmeasured getter; the stopMeasure below pairs with the startMeasure
        // above through the same signature string.
        Conversation result = this.safedk_LayerConversationException_getConversation_3306a2530eb8c6b7297d96131b2ea2e0();
		instance.stopMeasure("Lcom/calroto/sdk/exceptions/LayerConversationException;->getConversation()Lcom/calroto/sdk/messaging/Conversation;");
        return result;
    }


    public Conversation safedk_LayerConversationException_getConversation_3306a2530eb8c6b7297d96131b2ea2e0() {
        return conversation;
    }
    
    @Override
    public String toString() {
		Logger.d("Layer|SafeDK: Execution> Lcom/calroto/sdk/exceptions/LayerConversationException;->toString()Ljava/lang/String;");
		// Unlike getConversation, there is no enabled check here, so startMeasure is called and
		// the full text is built either way.
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.calroto","Lcom/calroto/sdk/exceptions/LayerConversationException;->toString()Ljava/lang/String;");
        String result = this.safedk_LayerConversationException_toString_83c8cc4c5317fce76c221a89d226aa38();
		instance.stopMeasure("Lcom/calroto/sdk/exceptions/LayerConversationException;->toString()Ljava/lang/String;");
        return result;
    }


    public String safedk_LayerConversationException_toString_83c8cc4c5317fce76c221a89d226aa38() {
        // Example: an instance built with the SDK disabled gives super.toString() followed by " :
        // <null Conversation>"; otherwise " : " and the conversation's own text are appended.
        if (conversation != null) {
            return super.toString() + " : " + conversation.toString();
        } else {
            return super.toString() + " : <null Conversation>";
        }
    }
}
