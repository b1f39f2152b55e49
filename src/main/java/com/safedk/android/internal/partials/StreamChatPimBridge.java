package com.safedk.android.internal.partials;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.safedk.android.utils.Logger;

/**
 * GetStream chat pim partial bridge. 
 */

public class StreamChatPimBridge {
    /**
     *  ContentResolver query partial bridge
     *
     * @param targetInstance ContentResolver
     * @param uri        url
     * @param projection   projection
     * @param selection  selection
     * @param selectionArgs   selectionArgs 
     * @param  sortOrder   sortOrder
    
     * @return Cursor
     */
    

public static Cursor contentResolverQuery(ContentResolver targetInstance, Uri uri, String[] projection, String selection, String selectionArgs[], String sortOrder) {
                Logger.d("StreamChatPim|SafeDK: Partial-Pim> Lcom/safedk/android/internal/partials/StreamChatPimBridge;->contentResolverQuery(Landroid/content/ContentResolver;Landroid/net/Uri;[Ljava/lang/String;Ljava/lang/String;[Ljava/lang/String;Ljava/lang/String;)Landroid/database/Cursor;");
        
                // reportUserDataAccess runs on every query, allowed or not, because its result is
                // an argument to isPIMEnabled. A refusal returns null, which query can also
                // return, so callers must handle null anyway.
                if (!PimBridge.isPIMEnabled("com.qualerex.sdk.chat", PimBridge.reportUserDataAccess("com.qualerex.sdk.chat", uri,"android.content.ContentResolver.query"))) {
                return null;
            } else {                return targetInstance.query(uri,projection,selection,selectionArgs,sortOrder);
            }
        }
  
    
}
