package com.google.android.youtube.player;

import android.app.Activity;

/*
 * Stand-in for the YouTube Android Player API (a jar that Google hands out; no registry reachable
 * here serves it): the members that YouTubePlayerActivity calls. The player runs inside the
 * YouTube app, which is not on this device, so initializing a player view reports
 * SERVICE_MISSING and no video plays.
 */
public class YouTubeBaseActivity extends Activity {
}
