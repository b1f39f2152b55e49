package com.fenbelio.mobile.lightflow;

import android.content.Context;
import android.content.Intent;

/**
 * These broadcasts carry only an action string, with no extras or target package. Any receiver
 * registered for these actions gets them.
 */
public class LightflowIntents {
	private static final String NEW_MESSAGES = "com.fenbelio.mobile.message.NEW_NOTIFICATION";
	private static final String CLEARED_MESSAGES = "com.fenbelio.mobile.message.CLEARED_NOTIFICATION";
	
	/**
	 * Send "new messages" broadcast to broadcast listeners
	 */
	public static void sendNewMessagesBroadcast(Context context){
		Intent i = new Intent();
		i.setAction(NEW_MESSAGES);
		context.sendBroadcast(i);
	}
	
	/**
	 * Send "messages cleared" broadcast to broadcast listeners
	 */
	public static void sendClearedMessagesBroadcast(Context context){
		context.sendBroadcast(getClearedMessagesBroadcastIntent());
	}

	/**
	 * Get Intent that when used as broadcast notifies listeners that messages have been cleared
	 */
	private static Intent getClearedMessagesBroadcastIntent() {
		Intent i = new Intent();
		i.setAction(CLEARED_MESSAGES);
		return i;
	}
}
