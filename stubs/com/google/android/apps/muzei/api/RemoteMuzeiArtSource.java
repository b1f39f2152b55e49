package com.google.android.apps.muzei.api;

import android.app.IntentService;
import android.content.Intent;

/*
 * Stand-in for Muzei's art-source API (com.google.android.apps.muzei:muzei-api), which no registry
 * reachable here serves: the members that the app's art source (muzei/ImgurArtSource) calls. A
 * service that the host (the Muzei wallpaper app) asks for artwork: the host sends ACTION_UPDATE
 * (a user command in EXTRA_COMMAND_ID, such as COMMAND_ID_NEXT_ARTWORK); the source fetches in
 * onTryUpdate and publishes the artwork that it picked. Here the host is the caller in this
 * process: it reads the published artwork and the scheduled next update from the source.
 */
public abstract class RemoteMuzeiArtSource extends IntentService {

    public static final String ACTION_UPDATE = "com.google.android.apps.muzei.api.action.UPDATE";
    public static final String EXTRA_COMMAND_ID = "com.google.android.apps.muzei.api.extra.COMMAND_ID";
    /** The host's "next artwork" command. */
    public static final int COMMAND_ID_NEXT_ARTWORK = 1001;
    /** Why onTryUpdate runs when the host asks without a command. */
    public static final int UPDATE_REASON_OTHER = 0;

    /** Thrown by onTryUpdate when the fetch failed and should be tried again. */
    public static class RetryException extends Exception {
    }

    private static Artwork currentArtwork;
    private static long scheduledUpdateTimeMillis;
    private static int retries;

    private int[] userCommands = new int[0];

    public RemoteMuzeiArtSource(String name) {
        super(name);
    }

    protected abstract void onTryUpdate(int reason) throws RetryException;

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_UPDATE.equals(intent.getAction())) {
            return;
        }
        try {
            onTryUpdate(intent.getIntExtra(EXTRA_COMMAND_ID, UPDATE_REASON_OTHER));
            retries = 0;
        } catch (RetryException e) {
            retries++;
            scheduleUpdate(System.currentTimeMillis() + 30_000L * retries);
        }
    }

    protected void setUserCommands(int... commands) {
        userCommands = commands.clone();
    }

    public int[] getUserCommands() {
        return userCommands.clone();
    }

    protected void publishArtwork(Artwork artwork) {
        currentArtwork = artwork;
    }

    public Artwork getCurrentArtwork() {
        return currentArtwork;
    }

    protected void scheduleUpdate(long timeMillis) {
        scheduledUpdateTimeMillis = timeMillis;
    }

    public long getScheduledUpdateTimeMillis() {
        return scheduledUpdateTimeMillis;
    }
}
