package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.videoplayer.audio.AudioController;

/**
 * The sound tag over a video: it shows whether the videos' sound is on, follows the app's sound
 * setting while it is attached, and is told of each change by the players
 * (onAudioEnabledUpdated).
 */
public class SoundIconView extends AppCompatImageView implements AudioController.View {

    public SoundIconView(Context context) {
        this(context, null);
    }

    public SoundIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onAudioEnabledUpdated(false);
    }

    @Override
    public void onAudioEnabledUpdated(boolean audioEnabled) {
        setImageResource(audioEnabled ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AudioController audioController = ImgurApplication.component().audioController();
        audioController.addListener(this);
        onAudioEnabledUpdated(audioController.getGlobalAudioSetting());
    }

    @Override
    protected void onDetachedFromWindow() {
        ImgurApplication.component().audioController().removeListener(this);
        super.onDetachedFromWindow();
    }
}
