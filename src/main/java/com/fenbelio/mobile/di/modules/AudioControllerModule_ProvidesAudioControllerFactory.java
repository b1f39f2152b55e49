/*
 * Supplies an AudioController to the Dagger container. Each get() fetches the SharedPreferences
 * from its provider and passes them to AudioControllerModule.providesAudioController.
 */
package com.fenbelio.mobile.di.modules;

import android.content.SharedPreferences;
import com.fenbelio.mobile.videoplayer.audio.AudioController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory of AudioControllerModule.providesAudioController().
 */
public final class AudioControllerModule_ProvidesAudioControllerFactory implements Factory<AudioController> {
  private final AudioControllerModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public AudioControllerModule_ProvidesAudioControllerFactory(AudioControllerModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AudioController get() {
    // The preferences are resolved on every call, not when the factory is built, so the provider
    // is consulted each time a controller is requested.
    return providesAudioController(module, prefsProvider.get());
  }

  public static AudioControllerModule_ProvidesAudioControllerFactory create(AudioControllerModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new AudioControllerModule_ProvidesAudioControllerFactory(module, prefsProvider);
  }

  public static AudioController providesAudioController(AudioControllerModule instance, SharedPreferences prefs) {
    // If the module returns null, this throws a NullPointerException rather than injecting null.
    return Preconditions.checkNotNullFromProvides(instance.providesAudioController(prefs));
  }
}
