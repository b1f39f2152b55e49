/*
 * Wraps two ContentResolver calls made under the com.facebook.drawee package key so that each
 * access is first reported to PimBridge and then gated by its toggle. reportUserDataAccess maps
 * the URI authority to a category, or to null when no user-data authority matches. isPIMEnabled
 * treats null as enabled, so URIs with unmapped authorities pass straight through to the resolver.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class FrescoPimBridge {
    public static Cursor contentResolverQuery(ContentResolver resolver, Uri uri, String[] projection, String selection,
                                         String[] selectionArgs, String sortOrder) {
        Logger.d("FrescoPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/FrescoPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.facebook.drawee", uri,"android.content.ContentResolver.query");
         // A blocked query yields null, which callers of ContentResolver.query must already handle
         // because that call can return null itself.
         if (!PimBridge.isPIMEnabled("com.facebook.drawee", category)) {
             return null;
         }
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    public static InputStream contentResolverOpenInputStream(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        Logger.d("FrescoPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/FrescoPimBridge;->contentResolverOpenInputStream(Landroid/content/ContentResolver;Landroid/net/Uri;)Ljava/io/InputStream;");
        PimBridge.Categroy category = PimBridge.reportUserDataAccess("com.facebook.drawee", uri, "android.content.ContentResolver.openInputStream");
        // Blocked access surfaces as FileNotFoundException, the same checked exception
        // openInputStream already declares.
        if (!PimBridge.isPIMEnabled("com.facebook.drawee", category)) {
            throw new FileNotFoundException();
        }
        return resolver.openInputStream(uri);
    }
}
