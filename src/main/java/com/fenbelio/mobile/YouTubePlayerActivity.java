/*
 * Plays one YouTube video whose id arrives as an intent extra, and closes itself when no usable id
 * is given. openVideo builds that intent and starts the activity, and onCreate reads the id and
 * begins player initialization with the app's API key. On success the player is stored, this
 * activity becomes its state listener and the video is loaded; onLoaded then starts playback.
 * Initialization failures and player errors show a toast and finish, while a back press before the
 * player exists is held until initialization returns.
 */
package com.fenbelio.mobile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class YouTubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener
{
	/**
	 * Extra key used by both openVideo and onCreate, so both sides must use this constant.
	 */
	public static final String YOUTUBE_VIDEO_ID = "EXTRA_YOUTUBE_VIDEO_ID";
	private String             videoId;
	private YouTubePlayer         player;
	private YouTubePlayerView youtubePlayerView;
	// set when back is pressed before the player is ready
	private boolean            exitAfterInit    = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_player);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey(YOUTUBE_VIDEO_ID))
		{
			videoId = bundle.getString(YOUTUBE_VIDEO_ID, null);
		}
		else
		{
			finish();
		}
		// Also catches a key that is present but holds a null or empty value.
		if (TextUtils.isEmpty(videoId)) finish();

		// Tapping anywhere on the root layout closes the activity.
		findViewById(R.id.youtube_activity_root).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		youtubePlayerView = (YouTubePlayerView) findViewById(R.id.youtubeplayer);
		// Initialization is asynchronous, and its result comes back through
		// onInitializationSuccess or onInitializationFailure on this activity.
		youtubePlayerView.initialize(getString(R.string.youtube_api_key), this);
	}

	public static void openVideo(Context context, String videoUrl)
	{
		Bundle bundle = new Bundle();
		Intent intent = new Intent(context, YouTubePlayerActivity.class);
		bundle.putString(YOUTUBE_VIDEO_ID, videoUrl);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored)
	{
		// Finishing here instead of loading lets an earlier back press close the activity without
		// starting playback.
		if (exitAfterInit)
		{
			finish();
		}
		else
		{
			YouTubePlayerActivity.this.player = player;
			this.player.setPlayerStateChangeListener(this);
			this.player.loadVideo(videoId);
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason)
	{
		Toast.makeText(this, R.string.could_not_initialize_youtube_player, Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void onLoading()
	{

	}

	@Override
	public void onLoaded(String videoId)
	{

		if (player != null)
		{
			player.play();
		}
	}

	@Override
	public void onAdStarted()
	{

	}

	@Override
	public void onVideoStarted()
	{

	}

	@Override
	public void onVideoEnded()
	{

	}

	@Override
	public void onError(YouTubePlayer.ErrorReason errorReason)
	{
		Toast.makeText(this, R.string.could_not_play_youtube_video, Toast.LENGTH_LONG).show();
		timber.log.Timber.e("YouTube error: %s", errorReason.toString());
		finish();
	}


	@Override
	public void onBackPressed()
	{
		// player is set only on successful initialization, so null means initialization is still
		// pending and the press is recorded for later instead of acted on.
		if (player != null)
		{
			super.onBackPressed();
		}
		else
		{
			exitAfterInit = true;
		}
	}
}
