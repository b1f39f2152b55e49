/*
 * Wraps ContentResolver.openAssetFileDescriptor for the ExoPlayer library so that each content URI
 * access is reported to PimBridge and then allowed or refused under the fixed company key. A
 * refused call throws FileNotFoundException, the type the real method declares, so the caller
 * treats it like a missing resource.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;

/**
 * {@link ContentResolver} PIM helper class
 */
public class ExoPlayerPimBridge {

    private static final String COMPANY_NAME = "com.google.android.exoplayer";
    private static final String AUTHOR_NAME = "ExoPlayerPim";

    /**
     * {@link ContentResolver #openAssetFileDescriptor(Uri, String)}
     * {@link FileNotFoundException} may be thrown.
     * @param targetInstance
     * @param uri
     * @param mode
     * @return
     * @throws FileNotFoundException
     */
    public static AssetFileDescriptor contentResolverOpenAssetFileDescriptor(
            ContentResolver targetInstance, Uri uri, String mode) throws FileNotFoundException {
        Logger.d(AUTHOR_NAME + "|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/ExoPlayerPimBridge;->contentResolverOpenAssetFileDescriptor(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;)Landroid/content/res/AssetFileDescriptor;");
        // Java evaluates the reportUserDataAccess argument before isPIMEnabled runs, so the access
        // is reported on every call, whether it is then allowed or not.
        if (PimBridge.isPIMEnabled(COMPANY_NAME,
                PimBridge.reportUserDataAccess(COMPANY_NAME, uri, "android.content.ContentResolver.openAssetFileDescriptor"))) {
            // throws FileNotFoundException
            return targetInstance.openAssetFileDescriptor(uri, mode);

        } else {
            throw new FileNotFoundException();
        }
    }
}
