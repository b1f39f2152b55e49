/*
 * Holds one StoragePod and returns that same instance every call.
 */
package com.fenbelio.mobile.di.modules.storagepod;

public class StoragePodModule {

    private final StoragePod storagePod = new StoragePod();

    public StoragePod provideStoragePod() {
        return storagePod;
    }
}
