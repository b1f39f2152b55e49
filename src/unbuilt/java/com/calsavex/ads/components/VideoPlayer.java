/*
 * An abstract player that builds its own view tree: render creates a RelativeLayout container with
 * a CustomVideoView filling it, plus an optional sound control. render forwards surface creation
 * to the subclass. startVideoSession then starts the timer, turns touches into click callbacks,
 * adds progress events and notifies start. startVideoSession, showProgressBar and addSoundControl
 * use ctx, videoView or container, so they need render to have run first. After stop or release
 * those references are null. The factory always returns a DefaultVideoPlayer.
 */
package com.calsavex.ads.components;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calsavex.ads.ResourceIds;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.tools.Utils;
import com.calsavex.ads.widgets.SoundControlView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class VideoPlayer extends BaseMediaPlayer {

    /**
     * Read by render and enableSound, so it must be set before render for the control to be
     * created.
     */
    public boolean showSoundControl = true;
    /**
     * Read only inside addSoundControl, so a change after render does not move a control that
     * already exists.
     */
    public boolean soundControlsOnTop = false;
    public boolean anchorSoundControlToVideo = false;
    public final ArrayList<OnClickListener> onClickListeners = new ArrayList<>();
    /**
     * Within this class it only appears in render's error message; subclasses can set it because
     * it is protected.
     */
    protected boolean isPrepared = false;
    public CustomVideoView videoView;
    /**
     * Null until render runs, and get() returns null once the context has been collected, which
     * breaks addSoundControl and showProgressBar.
     */
    protected WeakReference<Context> ctx;
    public RelativeLayout container;
    public SoundControlView soundControl;

    /**
     * Width and height go to DefaultVideoPlayer, whose getVideoWidth and getVideoHeight size the
     * view in render.
     */
    public static VideoPlayer factory(double duration, boolean soundEnabled, int videoWidth, int videoHeight) {
        return new DefaultVideoPlayer(duration, soundEnabled, videoWidth, videoHeight);
    }

    public VideoPlayer(double duration, boolean isSoundEnabled) {
        super(duration, isSoundEnabled);
    }

    public abstract boolean isReadyToPlay();
    public abstract void onSurfaceCreated(@NonNull SurfaceHolder holder);
    public abstract void reStart();
    public abstract int getVideoHeight();
    public abstract int getVideoWidth();

    public CustomVideoView getVideoView() {
        return videoView;
    }

    public RelativeLayout getView() {
        return container;
    }

    public void addOnClickListener(OnClickListener listener) {
        onClickListeners.add(listener);
    }

    /**
     * Does nothing before render or after stop, because videoView is null then.
     */
    public void adjustVideoSize(int width, int height) {
        if (videoView != null) {
            videoView.setVideoSize(width, height);
        }
    }

    public void clearOnClickListeners() {
        onClickListeners.clear();
    }

    @Override
    public void enableSound(boolean enabled, boolean triggeredByUser) {
        super.enableSound(enabled, triggeredByUser);

        if (videoView != null) {
            videoView.changeAudioFocus(isSoundEnabled);
        }

        if (showSoundControl && showSoundControl && soundControl != null) {
            soundControl.setMuted(!isSoundEnabled);
        }
    }

    @Override
    public void release() {
        // Posted to the main thread because it touches views; stop runs first, so the video view
        // and sound control are dropped before the container.
        Utils.runOnMainThread(() -> {
                stop();

                if (container != null) {
                    container.destroyDrawingCache();
                    this.container = null;
                }
        });
    }

    @SuppressLint("ResourceType")
    public void render(Context ctx) throws DioSdkInternalException {
        // Fails fast if the subclass is not ready, and the message reports YES or NO for
        // isPrepared.
        if (!isReadyToPlay()) {
            throw new DioSdkInternalException("Video is not ready to play: Prepared = " + (isPrepared ? "YES" : "NO"), ErrorLevel.ErrorLevelError);
        }

        this.ctx = new WeakReference<>(ctx);

        RelativeLayout.LayoutParams containerParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        container = new RelativeLayout(ctx);
        // The fixed ids let showProgressBar and addSoundControl align their views to the video
        // view through getId.
        container.setId(ResourceIds.string.dioAdContainerLayout);//Set id that your are able to refer later
        container.setLayoutParams(containerParams);

        videoView = new CustomVideoView(ctx);
        videoView.setVideoSize(getVideoWidth(), getVideoHeight());
        videoView.setId(ResourceIds.string.dioVideoView);//Set id that your are able to refer later
        // Only surface creation is forwarded to the subclass; surface changes and destruction are
        // ignored.
        videoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                onSurfaceCreated(holder);
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {

            }
        });

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(videoParams);

        // The video view is added before the sound control, so the control is drawn on top of the
        // video.
        container.addView(videoView);

        if (showSoundControl) {
            addSoundControl();
        }
        // Syncs audio focus and the mute icon with the current sound state, marked as not
        // triggered by the user.
        enableSound(isSoundEnabled, false);

    }


    public void setAnchorSoundControlToVideo(boolean anchorSoundControlToVideo) {
        this.anchorSoundControlToVideo = anchorSoundControlToVideo;
    }

    public void setShowSoundControl(boolean showSoundControl) {
        this.showSoundControl = showSoundControl;
    }

    public void setSoundControlsOnTop(boolean soundControlsOnTop) {
        this.soundControlsOnTop = soundControlsOnTop;
    }

    @Override
    public void stop() {
        // After this, videoView and soundControl are null, so startVideoSession or showProgressBar
        // must not be called until render runs again.
        super.stop();

        if (videoView != null) {
            videoView.destroyDrawingCache();
            videoView = null;
        }

        if (soundControl != null) {
            soundControl.setOnStateChangedListener(null);
            soundControl = null;
        }

        // Click listeners are cleared too, so a new session needs them added again.
        onClickListeners.clear();

    }

    @SuppressLint("ResourceType")
    public void showProgressBar() {

        int progressBarHeight = Utils.dpToPx(3);
        ProgressBar progressBar = new ProgressBar(ctx.get(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(ResourceIds.string.videoProgressBar); //Id that your are able to refer later
        progressBar.setBackgroundColor(Color.TRANSPARENT);
        progressBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_LEFT, videoView.getId());
        params.addRule(RelativeLayout.ALIGN_RIGHT, videoView.getId());

        params.height = progressBarHeight;

        progressBar.setLayoutParams(params);

        progressBar.setMax((int) (duration * 1000.0));
        // The 3 dp bar is placed so its bottom edge lines up with the bottom of the video view at
        // the video view's current position and height.
        progressBar.setY(videoView.getY() + videoView.getHeight() - progressBarHeight);
        container.addView(progressBar);
        long milisLeft = Math.max(0L, (long) (duration * 1000.0) - getCurrentPosition());

        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", getCurrentPosition(), (int) (duration * 1000.0));

        animation.setDuration(milisLeft);
        animation.start();
    }

    /**
     * Callback fired once for each touch-down on the video view.
     */
    public abstract static class OnClickListener {
        public abstract void onClick();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void startVideoSession() {
        initTimer(getMediaDuration());
        timer.start();
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN fires the listeners, so one tap calls each listener once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    for (OnClickListener l : onClickListeners) {
                        l.onClick();
                    }
                }
                // Returning true consumes every touch event, so the video view does no further
                // handling of it.
                return true;
            }
        });
        addProgressEventsHandler();
        notifyStarted();
    }

    /**
     * The control starts muted when sound is disabled, and a user toggle calls enableSound(!muted,
     * true).
     */
    public final void addSoundControl() {
        soundControl = new SoundControlView(ctx.get(), !isSoundEnabled, false);
        soundControl.setOnStateChangedListener(muted -> {
            enableSound(!muted, true);
        });

        int soundControlSizePx = Utils.dpToPx(36);
        RelativeLayout.LayoutParams soundControlLayoutParams =
                new RelativeLayout.LayoutParams(soundControlSizePx, soundControlSizePx);

        soundControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);

        // Placement: top-start with a 10 dp start margin and a 50 dp top margin; bottom-aligned to
        // the video with 8 dp margins; or parent-bottom with the same 8 dp margins. Anchoring to
        // the video with no videoView falls back to the parent-bottom placement.
        if (soundControlsOnTop) {
            soundControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            soundControlLayoutParams.setMargins(Utils.dpToPx(10), Utils.dpToPx(50), 0, 0);
        } else if (anchorSoundControlToVideo) {
            if (videoView != null) {
                soundControlLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, videoView.getId());
                soundControlLayoutParams.setMargins(Utils.dpToPx(8), 0, 0, Utils.dpToPx(8));
            } else {
                soundControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                soundControlLayoutParams.setMargins(Utils.dpToPx(8), 0, 0, Utils.dpToPx(8));
            }
        } else{
            soundControlLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            soundControlLayoutParams.setMargins(Utils.dpToPx(8), 0, 0, Utils.dpToPx(8));
        }

        soundControl.setLayoutParams(soundControlLayoutParams);

        container.addView(soundControl);
    }
}
