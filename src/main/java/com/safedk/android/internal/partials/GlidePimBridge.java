/*
 * Gates three ContentResolver entry points for the com.bumptech.glide package key. Each one
 * reports the access through PimBridge.reportUserDataAccess and then passes the returned category
 * to isPIMEnabled before delegating to the resolver. A mapped access is therefore reported even
 * when it is then blocked. A null category, from an unmapped or missing URI authority, counts as
 * enabled.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class GlidePimBridge {
    public static Cursor contentResolverQuery(ContentResolver resolver, Uri uri, String[] projection, String selection,
                                         String[] selectionArgs, String sortOrder) {
        Logger.d("GlidePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/GlidePimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.bumptech.glide", uri,"android.content.ContentResolver.query");
         // For example, a URI with authority "com.android.contacts" maps to Contacts; if that
         // toggle is off, the query returns null without reaching the provider.
         if (!PimBridge.isPIMEnabled("com.bumptech.glide", category)) {
             return null;
         }
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static AssetFileDescriptor contentResolverOpenAssetFileDescriptor(ContentResolver resolver, Uri uri, String mode) throws FileNotFoundException {
        Logger.d("GlidePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/GlidePimBridge;->contentResolverOpenAssetFileDescriptor(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;)Landroid/content/res/AssetFileDescriptor;");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.bumptech.glide", uri, "android.content.ContentResolver.openAssetFileDescriptor");
        // Blocked opens throw FileNotFoundException, which openAssetFileDescriptor and
        // openInputStream already declare, so callers need no new error path.
        if (!PimBridge.isPIMEnabled("com.bumptech.glide", category)) {
            throw new FileNotFoundException();
        }
        return resolver.openAssetFileDescriptor(uri, mode);
    }

    public static InputStream contentResolverOpenInputStream(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        Logger.d("GlidePim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/GlidePimBridge;->contentResolverOpenInputStream(Landroid/content/ContentResolver;Landroid/net/Uri;)Ljava/io/InputStream;");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.bumptech.glide", uri, "android.content.ContentResolver.openInputStream");
        if (!PimBridge.isPIMEnabled("com.bumptech.glide", category)) {
            throw new FileNotFoundException();
        }
        return resolver.openInputStream(uri);
    }
}
