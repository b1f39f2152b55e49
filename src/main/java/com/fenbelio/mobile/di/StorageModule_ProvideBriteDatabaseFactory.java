/*
 * Adapts StorageModule's BriteDatabase provider to a Factory and calls it on every get; that
 * provider returns null when ActiveAndroid's helper cannot be read, and get then throws a
 * NullPointerException.
 */
package com.fenbelio.mobile.di;

import dagger.internal.Factory;

import com.squareup.sqlbrite.BriteDatabase;

public final class StorageModule_ProvideBriteDatabaseFactory implements Factory<BriteDatabase> {
    private final StorageModule module;

    public StorageModule_ProvideBriteDatabaseFactory(StorageModule module) {
        // Enforced only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public BriteDatabase get() {
        BriteDatabase provided = module.provideBriteDatabase();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<BriteDatabase> create(StorageModule module) {
        return new StorageModule_ProvideBriteDatabaseFactory(module);
    }
}
