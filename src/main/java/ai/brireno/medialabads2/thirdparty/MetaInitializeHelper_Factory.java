/*
 * Supplies MetaInitializeHelper objects through Dagger. The helper has no constructor arguments,
 * so one shared factory object is enough, even though every get() still creates a new helper.
 */
package ai.brireno.medialabads2.thirdparty;

import dagger.internal.Provider;

public final class MetaInitializeHelper_Factory implements Provider<MetaInitializeHelper> {
  @Override
  public MetaInitializeHelper get() {
    return newInstance();
  }

  public static MetaInitializeHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetaInitializeHelper newInstance() {
    return new MetaInitializeHelper();
  }

  /**
   * The nested holder class sets INSTANCE only when it is first used, which gives a lazy singleton
   * without explicit locking.
   */
  public abstract static class InstanceHolder {
    public static final MetaInitializeHelper_Factory INSTANCE = new MetaInitializeHelper_Factory();
  }
}
