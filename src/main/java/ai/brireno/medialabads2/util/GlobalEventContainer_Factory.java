/*
 * Supplies new GlobalEventContainer objects with no dependencies. create hands out one shared
 * factory, and each get() on it still constructs a new container.
 */
package ai.brireno.medialabads2.util;

import dagger.internal.Provider;

public final class GlobalEventContainer_Factory implements Provider<GlobalEventContainer> {
  @Override
  public GlobalEventContainer get() {
    return newInstance();
  }

  public static GlobalEventContainer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GlobalEventContainer newInstance() {
    return new GlobalEventContainer();
  }

  /**
   * The static field is set once, the first time the nested class is loaded, so every create()
   * call returns the same factory object.
   */
  public abstract static class InstanceHolder {
    public static final GlobalEventContainer_Factory INSTANCE = new GlobalEventContainer_Factory();
  }
}
