/*
 * Shows one video in an upload preview list and lets the user trim it, mute it and play it inline.
 * The constructor wires the video view's listeners once; each bind then loads the model's video
 * path, loop range, dimensions and pause frame, and hands the model to a reused TrimmerClient. The
 * trimmer view calls that client back to start looped playback, show still frames, deliver pause
 * frames and report trim ranges to the VideoTrimListener. The holder and its client share the
 * bound model, and the client reads that model in its callbacks, so bind must run before those
 * callbacks fire.
 */
package com.fenbelio.mobile.creation.preview;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.core.util.Pair;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ImgurBaseActivity;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.kotlin.ContextExtensionsKt;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;
import com.fenbelio.mobile.common.ui.view.floatingvideoview.FloatingVideoClient;
import com.fenbelio.mobile.creation.preview.view.ImgurVideoView;
import com.fenbelio.mobile.creation.preview.view.videotrimmer.ITrimmerView;
import com.fenbelio.mobile.creation.preview.view.videotrimmer.VideoTrimmerView;
import com.fenbelio.mobile.creation.upload.VideoUploadViewModel;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.MediaUtils;
import com.fenbelio.mobile.util.StaticHolder;
import com.fenbelio.mobile.util.StaticVarHolder;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.UploadUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Acts as the listener for its own sound toggle and as a FloatingVideoClient, which places a video
 * using this item's vertical bounds.
 */
public class VideoItemViewHolder extends PostItemViewHolder implements UploadSoundToggleView.SoundToggleListener, FloatingVideoClient {
    private TrimmerClient trimmerClient;
    VideoUploadViewModel boundVideoModel;
    private ITrimmerView trimmerView;
    private UploadSoundToggleView soundToggleView;
    AspectRatioGifImageView mediaIv;
    private View playButtonView;
    private ImgurVideoView videoView;
    private VideoTrimListenerHolder videoTrimListenerHolder;
    private TextView trimmerHintView;
    /**
     * Set only when the player is prepared, so a sound toggle before that only updates the model,
     * and the prepared listener applies the stored setting later.
     */
    private WeakReference<MediaPlayer> mediaPlayerRef;
    private TouchDisablingCardView containerView;
    /**
     * Read from config once per holder. Both the hint text and the trimmer's maximum selectable
     * length use it.
     */
    private long videoMaxLengthMillis = ImgurApplication.component().config().get(Config.CREATION_VIDEO_MAX_LENGTH_MILLIS).getValue();

    public VideoItemViewHolder(View itemView, PostItemListener listener, VideoTrimListener videoTrimListener) {
        super(itemView, listener);

        containerView = itemView.findViewById(R.id.container);
        trimmerView = itemView.findViewById(R.id.video_trimmer_view);
        soundToggleView = itemView.findViewById(R.id.sound_toggle_view);
        mediaIv = itemView.findViewById(R.id.media_iv);
        playButtonView = itemView.findViewById(R.id.play_icon_view);
        trimmerHintView = itemView.findViewById(R.id.trimmer_hint_view);

        // The maximum length is shown in whole seconds; toSeconds truncates, so 60500 ms is shown
        // as 60.
        trimmerHintView.setText(String.format(trimmerHintView.getContext().getResources().getString(R.string.video_trimmer_hint_text), TimeUnit.MILLISECONDS.toSeconds(videoMaxLengthMillis)));

        // One holder object is passed to the client on every bind, so callbacks always read the
        // same listener field.
        videoTrimListenerHolder = new VideoTrimListenerHolder(videoTrimListener);
        soundToggleView.setSoundToggleListener(this);

        playButtonView.setOnClickListener(v -> onPlayButtonClick());

        videoView = itemView.findViewById(R.id.video_view);
        // When playback pauses on its own, the play button and preview image come back and the
        // trimmer is asked to shrink.
        videoView.setOnAutomaticPauseRunnable(() -> {
            showPlayButtonAndPreviewImage(true);
            trimmerView.requestTrimmerShrink();
        });

        videoView.setOnStartRunnable(() -> {
            showPlayButtonAndPreviewImage(false);
        });

        // If the player is prepared before any model is bound, only the reference is kept and the
        // volume is left unchanged.
        videoView.setOnPreparedListener(mp -> {
            mediaPlayerRef = new WeakReference<>(mp);
            if( boundVideoModel == null) {
                return;
            }
            setMediaPlayerSoundEnabled(boundVideoModel.isSoundEnabled());
        });

        videoView.setOnInfoListener((mp, what, extra) -> {
            // The preview image stays visible until real video frames start rendering, and only
            // then becomes transparent.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mediaIv.setAlpha(0.0f);
            }
            return false; // return <code>false</code> for normal playback, see VideoView.setOnInfoListener documentation
        });

        videoView.setOnErrorListener((mp, what, extra) -> {
            return true; // Error was handled, so the completion listener is not called.
        });
    }

    @Override
    public void bind(Object videoObj, boolean disableTouch) {
        // Only a true flag changes the container; a false flag leaves its current touch state as
        // it is.
        if (disableTouch) {
            containerView.setTouchEnabled(!disableTouch);
        }

        VideoUploadViewModel videoUploadViewModel = (VideoUploadViewModel) videoObj;
        // Binding the same model instance again returns here, so playback, loop times and the
        // trimmer are not reset. The touch flag above still applies in that case.
        if (videoUploadViewModel == boundVideoModel) {
            return;
        }
        super.bind(videoObj, disableTouch);
        boundVideoModel = videoUploadViewModel;
        this.videoView.setVideoPath(videoUploadViewModel.getLocalUri());
        // The model's trim start and end become the loop bounds, so playback repeats only the
        // trimmed range.
        this.videoView.setLoopTimes(this.boundVideoModel.getTrimTimes().first, this.boundVideoModel.getTrimTimes().second);
        showPlayButtonAndPreviewImage(true);

        int videoHeight;
        int videoWidth;
        // Dimensions are read from the file only when the model lacks them, then cached in the
        // model so later binds skip the media read.
        if (boundVideoModel.hasVideoDimensions()) {
            videoWidth = boundVideoModel.getWidth();
            videoHeight = boundVideoModel.getHeight();
        } else {
            Pair<Integer, Integer> dimensions = MediaUtils.getVideoDimensions(Uri.parse(boundVideoModel.getLocalUri()));
            videoWidth = dimensions.first;
            videoHeight = dimensions.second;
            boundVideoModel.updateVideoDimensions(videoWidth, videoHeight);
        }
        mediaIv.setAspectRatio(videoWidth, videoHeight);
        // A frame is shown only once one has been captured; the client stores new frames through
        // onPauseFrameReady.
        if (boundVideoModel.getPauseFrame() != null) {
            mediaIv.setImageBitmap(boundVideoModel.getPauseFrame());
        }
        // One client is created per holder and reused. Its model, listener and position are
        // refreshed on every bind so its callbacks use the current item.
        if (trimmerClient == null) {
            trimmerClient = new TrimmerClient(videoView, trimmerView, this);
        }
        trimmerClient.setVideoModel(boundVideoModel);
        trimmerClient.setVideoTrimListener(videoTrimListenerHolder);
        // The position captured here is the one later reported in onVideoTrimmed.
        trimmerClient.setAdapterPosition(getAdapterPosition());
        trimmerView.setVideoToTrim(trimmerClient, videoUploadViewModel.getLocalUri(), boundVideoModel.getTrimTimes().first, boundVideoModel.getTrimTimes().second, videoMaxLengthMillis);

        // Videos without an audio track hide the toggle instead of offering a mute state.
        if (boundVideoModel.getHasAudioTracks()) {
            soundToggleView.setSoundStateAndViews(boundVideoModel.isSoundEnabled());
        } else {
            soundToggleView.setVisibility(View.GONE);
        }
    }

    @Override
    public float getBottomPixelForVideoPlacement() {
        return itemView.getBottom();
    }

    @Override
    public float getTopPixelForVideoPlacement() {
        return itemView.getTop();
    }

    @MainThread
    void maybeShowTrimmerFirstTimeUserMessage() {
        // The flag is set before the animation starts, so the hint is shown at most once as far as
        // this check is concerned.
        if (!UploadUtils.wasTrimmerHintShown()) {
            UploadUtils.setTrimmerHintShown();
            int animationDurationMillis = ImgurApplication.component().resources()
                    .getInteger(R.integer.trimmer_hint_animation_duration);
            // The duration is resolved to an int here, while the interval is passed on as a
            // resource id.
            AnimationUtils.fadeInAndOutSetGoneWithInterval(trimmerHintView, animationDurationMillis, R.integer.trimmer_hint_view_animation_interval);
        }
    }

    void onPlayButtonClick() {
        // Playback starts and then jumps to the trim start, so it begins at the left trim handle
        // rather than where the video was last left.
        videoView.start();
        videoView.seekTo(UnitUtils.safeLongToInt(boundVideoModel.getTrimTimes().first));
        trimmerView.animatePlaybackTimeIndicator();
        // Asks the trimmer for a pause frame at its current start. The result arrives through
        // onPauseFrameReady and replaces the preview image.
        trimmerView.generatePauseFrame(trimmerView.getStartTrimMillis());
    }

    @Override
    public void onSoundViewToggle(View view, boolean isOn) {
        // Nothing happens while no model is bound. Otherwise the model is updated first, the
        // listener is told the new state with this item's position, and the volume is then applied
        // to the live player.
        if (boundVideoModel != null) {
            boundVideoModel.setSoundEnabled(isOn);
            if (listener != null) {
                listener.onSoundChanged(getAdapterPosition(), isOn);
            }
            setMediaPlayerSoundEnabled(isOn);
        }
    }

    void setMediaPlayerSoundEnabled(boolean isEnabled) {
        if (WeakRefUtils.isWeakRefSafe(mediaPlayerRef)) {
            // Sound on means full volume on both channels; sound off mutes both.
            float volumeLevel = (isEnabled) ? 1.0f : 0.0f;
            mediaPlayerRef.get().setVolume(volumeLevel, volumeLevel);
        }
    }


    /**
     * True shows the play button and preview at full opacity. False hides the button but leaves
     * the preview's alpha alone, because the info listener hides the preview once rendering
     * starts. Both enabled states follow the flag, and the time indicator is reset to the trim
     * start whenever a model is bound.
     */
    void showPlayButtonAndPreviewImage(boolean showPlayButtonAndPreviewImage) {
        float imageAlpha = (showPlayButtonAndPreviewImage) ? 1.0f : 0.0f;

        playButtonView.setAlpha(imageAlpha);

        if (showPlayButtonAndPreviewImage) {
            mediaIv.setAlpha(imageAlpha);
        }
        playButtonView.setEnabled(showPlayButtonAndPreviewImage);
        mediaIv.setEnabled(showPlayButtonAndPreviewImage);

        if (boundVideoModel != null) {
            trimmerView.setPlaybackTimeIndicator(boundVideoModel.getTrimTimes().first);
        }
    }


    /* Helper classes */

    static class VideoTrimListenerHolder {
        /**
         * Not final, and shared with the client, so the listener can be read through the same
         * holder by every callback.
         */
        VideoTrimListener videoTrimListener;

        VideoTrimListenerHolder(VideoTrimListener videoTrimListener) {
            this.videoTrimListener = videoTrimListener;
        }
    }

    /**
     * Receives the chosen loop range, the current sound setting and the item's adapter position.
     */
    public interface VideoTrimListener {
        void onVideoTrimmed(long startMillis, long endMillis, boolean isSoundEnabled, int adapterPosition);
    }


    /**
     * Turns trimmer gestures into video view actions and writes trim results back. The holder and
     * the activity are kept in StaticHolder wrappers.
     */
    private static class TrimmerClient implements VideoTrimmerView.TrimmerViewClient {
        /**
         * The key lives in activity storage, so every client in the same activity shares it and
         * only the first ready trimmer autoplays.
         */
        private static final String AUTOPLAYED_FIRST_VIDEO_KEY = "com.fenbelio.mobile.creation.preview.VideoItemViewHolder.TrimmerClient.AUTOPLAY_KEY";
        private ImgurVideoView videoView;
        private ITrimmerView trimmerView;
        private StaticHolder<VideoItemViewHolder> viewHolderHolder;
        private StaticHolder<ImgurBaseActivity> activityHolder;
        private VideoUploadViewModel boundVideoModel;
        private int adapterPosition;
        private VideoTrimListenerHolder videoTrimListenerHolder;

        TrimmerClient(ImgurVideoView videoView, ITrimmerView trimmerView, VideoItemViewHolder viewHolderHolder) {
            this.videoView = videoView;
            this.trimmerView = trimmerView;
            // Each time looping jumps back to the start, the indicator is moved to the loop start
            // and its animation restarts.
            this.videoView.setOnLoopBackToStartTrimTimeRunnable(() -> {
                trimmerView.setPlaybackTimeIndicator(videoView.getStartLoopTime());
                trimmerView.animatePlaybackTimeIndicator();
            });
            this.viewHolderHolder = new StaticHolder<>(viewHolderHolder);

            // Fails fast when the context is not an ImgurBaseActivity, because the autoplay flag
            // is stored in that activity's storage.
            ImgurBaseActivity baseActivity = ContextExtensionsKt.scanForImgurBaseActivity(viewHolderHolder.itemView.getContext());
            if (baseActivity == null) {
                throw new RuntimeException("TrimmerClient requires an ImgurBaseActivity");
            }
            this.activityHolder = new StaticHolder<>(baseActivity);
        }

        @Override
        public void onPauseFrameReady(String videoUri, Bitmap pauseFrame) {
            // Needs setVideoModel to have run; bind calls it right after creating the client. A
            // frame whose URI no longer matches the bound model is dropped.
            if (!videoUri.contentEquals(boundVideoModel.getLocalUri())) {
                // Pause frame belongs to a different video than the one currently bound
                return;
            }
            boundVideoModel.setPauseFrame(pauseFrame);
            viewHolderHolder.getHeldObj().mediaIv.setImageBitmap(pauseFrame);
        }

        @Override
        public void onTrimmerViewReadyForPlayback() {
            // Check to see if we already played the first video yet.
            if (activityHolder.getHeldObj().existsInActivityStorage(AUTOPLAYED_FIRST_VIDEO_KEY)) {
                return;
            }

            // Put first play video flag into activity storage so we don't automatically play video again.
            activityHolder.getHeldObj().putIntoActivityStorage(AUTOPLAYED_FIRST_VIDEO_KEY, new StaticVarHolder<>(Boolean.TRUE));

            // Start playback on first video.
            videoView.start();
            trimmerView.animatePlaybackTimeIndicator();
        }

        @Override
        public void onTrimmerViewScrolledIntoView() {
            // A positive height means the image view has been laid out. Otherwise the client waits
            // for layout and asks the trimmer to recheck its visibility, which can lead back here.
            if (viewHolderHolder.getHeldObj().mediaIv.getHeight() > 0) {
                viewHolderHolder.getHeldObj().maybeShowTrimmerFirstTimeUserMessage();
            } else {
                ViewUtils.runOnLayout(viewHolderHolder.getHeldObj().mediaIv, v -> trimmerView.recheckIfTrimmerIsStillOnScreen());
            }
        }

        @Override
        public void startPlaybackAtTime(long playbackStartTimeMillis, long startLoopTimeMillis, long endLoopTimeMillis) {
            // Loop bounds are set before seeking and starting, so the new range is in force as
            // soon as playback runs.
            videoView.setLoopTimes(startLoopTimeMillis, endLoopTimeMillis);
            videoView.seekTo(UnitUtils.safeLongToInt(playbackStartTimeMillis));
            videoView.start();
            trimmerView.setPlaybackTimeIndicator(playbackStartTimeMillis);
            trimmerView.animatePlaybackTimeIndicator();
            // Every playback started from the trimmer reports the range, but only when a listener
            // was supplied.
            if (videoTrimListenerHolder != null
                    && videoTrimListenerHolder.videoTrimListener != null) {
                videoTrimListenerHolder.videoTrimListener.onVideoTrimmed(startLoopTimeMillis, endLoopTimeMillis, boundVideoModel.isSoundEnabled(), adapterPosition);
            }
        }

        @Override
        public void showStillFrameAtTime(long stillFrameMillis, long leftTrimMillis, long rightTrimMillis) {
            // Starting, seeking and pausing leaves the video showing the frame at the given time.
            // This start skips the callbacks, so the on-start runnable does not fire, and the play
            // button and preview are hidden explicitly instead.
            videoView.startWithoutTriggeringCallbacks();
            videoView.seekTo(UnitUtils.safeLongToInt(stillFrameMillis));
            viewHolderHolder.getHeldObj().showPlayButtonAndPreviewImage(false);
            videoView.pause();
            trimmerView.setPlaybackTimeIndicator(stillFrameMillis);
            // The trim bounds are only logged here; the loop range is changed only in
            // startPlaybackAtTime.
            Timber.d(String.format("Left trim time: %s, Right trim time: %s", leftTrimMillis, rightTrimMillis));
        }

        @Override
        public void onVideoPlaybackError() {
            // Reports the error with the holder's current adapter position, not the position
            // stored at bind.
            viewHolderHolder.getHeldObj().listener.onMediaLoadError(viewHolderHolder.getHeldObj().getAdapterPosition());
        }

        public void setVideoModel(VideoUploadViewModel videoModel) {
            // Called from bind each time; the pause frame check and the sound state in trim
            // reports read this model.
            boundVideoModel = videoModel;
        }

        void setAdapterPosition(int adapterPosition) {
            this.adapterPosition = adapterPosition;
        }

        void setVideoTrimListener(VideoTrimListenerHolder videoTrimListenerHolder) {
            this.videoTrimListenerHolder = videoTrimListenerHolder;
        }
    }
}
