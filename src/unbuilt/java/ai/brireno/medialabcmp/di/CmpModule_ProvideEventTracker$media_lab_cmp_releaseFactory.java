/*
 * Factory that supplies the EventTracker from CmpModule. create wraps a module, and get calls the
 * static provide method. That method passes the module's tracker to b.c, together with the message
 * for a null returned from a non-@Nullable @Provides method.
 */
package ai.brireno.medialabcmp.di;

import cn.a_2;

import nd.b;

import sh.whisper.eventtracker.EventTracker;

public final class CmpModule_ProvideEventTracker$media_lab_cmp_releaseFactory implements a_2 {
  private final CmpModule module;

  public CmpModule_ProvideEventTracker$media_lab_cmp_releaseFactory(CmpModule module) {
    this.module = module;
  }

  public static CmpModule_ProvideEventTracker$media_lab_cmp_releaseFactory create(CmpModule module) {
    return new CmpModule_ProvideEventTracker$media_lab_cmp_releaseFactory(module);
  }

  public static EventTracker provideEventTracker$media_lab_cmp_release(CmpModule module) {
    return b.c(module.provideEventTracker$media_lab_cmp_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final EventTracker get() {
    return provideEventTracker$media_lab_cmp_release(module);
  }
}
