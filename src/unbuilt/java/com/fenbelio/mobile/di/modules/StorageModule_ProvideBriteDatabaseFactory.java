/*
 * Supplies a df.a_2 by calling StorageModule.provideBriteDatabase, passing the result through b.d
 * and casting it. get and the static provideBriteDatabase share that path, calling the module
 * again on each request.
 */
package com.fenbelio.mobile.di.modules;

import cq.a_2;

import sf.b;

public final class StorageModule_ProvideBriteDatabaseFactory implements a_2 {
  private final StorageModule module;

  public StorageModule_ProvideBriteDatabaseFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public df.a_2 get() {
    return provideBriteDatabase(module);
  }

  public static StorageModule_ProvideBriteDatabaseFactory create(StorageModule module) {
    return new StorageModule_ProvideBriteDatabaseFactory(module);
  }

  public static df.a_2 provideBriteDatabase(StorageModule instance) {
    return (df.a_2) b.d(instance.provideBriteDatabase());
  }
}
