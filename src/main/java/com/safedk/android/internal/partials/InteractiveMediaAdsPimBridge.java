/*
 * Applies the report-then-check pattern of the other Pim bridges to two ContentResolver calls
 * under the com.google.ads.interactivemedia.v3 package key: opening an asset file descriptor and
 * registering a content observer. The category comes from the URI authority, and a null category
 * lets the call through unchanged.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;

public class InteractiveMediaAdsPimBridge {
    public static AssetFileDescriptor contentResolverOpenAssetFileDescriptor(ContentResolver resolver, Uri uri, String mode) throws FileNotFoundException {
        Logger.d("InteractiveMediaAdsPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/InteractiveMediaAdsPimBridge;->contentResolverOpenAssetFileDescriptor(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;)Landroid/content/res/AssetFileDescriptor;");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.google.ads.interactivemedia.v3", uri, "android.content.ContentResolver.openAssetFileDescriptor");
        // A blocked open raises FileNotFoundException rather than returning null.
        if (!PimBridge.isPIMEnabled("com.google.ads.interactivemedia.v3", category)) {
            throw new FileNotFoundException();
        }
        return resolver.openAssetFileDescriptor(uri, mode);
    }

    public static void contentResolverRegisterContentObserver(ContentResolver resolver, Uri uri, boolean notifyForDescendants, ContentObserver contentObserver) {
        Logger.d("InteractiveMediaAdsPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/InteractiveMediaAdsPimBridge;->contentResolverRegisterContentObserver(Landroid/content/ContentResolver;Landroid/net/Uri;ZLandroid/database/ContentObserver;)V");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.google.ads.interactivemedia.v3", uri, "android.content.ContentResolver.registerContentObserver");
        // When the toggle is off, the observer is silently left unregistered, so it gets no change
        // callbacks from this call and the caller is told nothing.
        if (PimBridge.isPIMEnabled("com.google.ads.interactivemedia.v3", category)) {
            resolver.registerContentObserver(uri, notifyForDescendants, contentObserver);
        }
    }
}
