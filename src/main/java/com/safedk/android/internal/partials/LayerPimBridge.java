/*
 * Wraps ContentResolver calls. Each call first reports the uri and the wrapped method's name to
 * PimBridge.reportUserDataAccess. The category it returns is then passed, with the layer id, to
 * PimBridge.isPIMEnabled. When denied, query returns null and the stream openers throw
 * FileNotFoundException. When allowed, the arguments go unchanged to the resolver.
 */
package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.safedk.android.utils.Logger;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Wraps ContentResolver reads from "com.calroto". Every access is reported first, and the result of
 * that report is then passed to PimBridge.isPIMEnabled, which makes the final decision.
 */
public class LayerPimBridge {


	public static Cursor contentResolverQuery(ContentResolver resolver, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Logger.d("LayerPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/LayerPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
		final String layerId = "com.calroto";
		// The report is sent before the decision, so denied reads are reported too. The method
		// name passed here is what tells the three wrappers' reports apart.
		PimBridge.Categroy category = PimBridge.reportUserDataAccess(layerId, uri, "android.content.ContentResolver.query");
		boolean allowed = PimBridge.isPIMEnabled(layerId, category);
		if (!allowed) {
			// ContentResolver.query can itself return null, so callers that already check for null
			// handle a denial with no extra code.
			return null;
		} else {
			return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
		}
	}


	public static ParcelFileDescriptor contentResolverOpenFileDescriptor(ContentResolver resolver, Uri uri, String mode) throws FileNotFoundException {
		Logger.d("LayerPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/LayerPimBridge;->contentResolverOpenFileDescriptor(Landroid/content/ContentResolver;Landroid/net/Uri;Ljava/lang/String;)Landroid/os/ParcelFileDescriptor;");
		final String layerId = "com.calroto";
		PimBridge.Categroy category = PimBridge.reportUserDataAccess(layerId, uri, "android.content.ContentResolver.openFileDescriptor");
		boolean allowed = PimBridge.isPIMEnabled(layerId, category);
		if (!allowed) {
			// openFileDescriptor declares FileNotFoundException, so a denial looks like a uri with
			// no data.
			throw new FileNotFoundException();
		} else {
			return resolver.openFileDescriptor(uri, mode);
		}
	}


	public static InputStream contentResolverOpenInputStream(ContentResolver resolver, Uri uri) throws FileNotFoundException {
		Logger.d("LayerPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/LayerPimBridge;->contentResolverOpenInputStream(Landroid/content/ContentResolver;Landroid/net/Uri;)Ljava/io/InputStream;");
		final String layerId = "com.calroto";
		PimBridge.Categroy category = PimBridge.reportUserDataAccess(layerId, uri, "android.content.ContentResolver.openInputStream");
		boolean allowed = PimBridge.isPIMEnabled(layerId, category);
		if (!allowed) {
			throw new FileNotFoundException();
		} else {
			// Same category check as above; on denial the caller gets the same exception a missing
			// uri would raise.
			return resolver.openInputStream(uri);
		}
	}

}
