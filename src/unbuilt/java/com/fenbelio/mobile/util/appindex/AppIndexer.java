/*
 * Tracks which gallery item is currently viewed through a GoogleApiClient built with the b_2.a
 * API. The client is created in the constructor with connection callbacks that do nothing. At most
 * one action is held at a time: tracking a new item first passes the old action to b_2.c.a, then
 * builds a ViewAction and passes it to b_2.c.b. Disconnecting passes any held action to b_2.c.a
 * before the client is disconnected. The static wrappers log each client call and skip null
 * receivers.
 */
package com.fenbelio.mobile.util.appindex;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.safedk.android.utils.Logger;

import d.f.b.b.a.a_2;
import d.f.b.b.a.b_2;

/**
 * Helper class to interact with Google App Indexing Api.
 */
public class AppIndexer {

    private GoogleApiClient indexingApiClient;
    private a_2 currentAction = null;

    public AppIndexer(Context context) {
        // If the builder wrapper returns null, build returns null too, and the connect and
        // disconnect wrappers then do nothing.
        indexingApiClient = safedk_GoogleApiClient$Builder_build_2b289535861af168c5dbfc4efb0273c1(
                safedk_GoogleApiClient$Builder_addApi_4ede9734b4a6cacd2392357b8e37b462(new GoogleApiClient.Builder(context, new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {

            }


            @Override
            public void onConnectionSuspended(int i) {

            }
        }, new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {

            }
        }), b_2.a));
    }


    public void connectApiClient() {
        safedk_GoogleApiClient_connect_e94ed8f7f48bbfa4f36b34877974cb2f(indexingApiClient);
    }


    /**
     * The held action goes to b_2.c.a while the client is still connected, and is then cleared so
     * it is not passed twice.
     */
    public void disconnectApiClient() {
        if (currentAction != null) {
            b_2.c.a(indexingApiClient, currentAction);
            currentAction = null;
        }
        safedk_GoogleApiClient_disconnect_3b70e12cc8a4812bfff70a9936b1fc91(indexingApiClient);
    }


    public void trackGalleryItem(GalleryItem item) {
        // Items with no id are ignored, and any earlier action stays held.
        if (item != null && item.getId() != null) {
            if (currentAction != null) {
                b_2.c.a(indexingApiClient, currentAction);
                currentAction = null;
            }
            // A missing title becomes the empty string. The URL comes from the id, album and
            // gallery flags.
            String title = item.getTitle() == null ? "" : item.getTitle();
            Uri url = Uri.parse(ImgurUrlUtils.getUrlFromId(item.getId(), item.isAlbum(), item.isInGallery()));
            currentAction = a_2.a("http://schema.org/ViewAction", title, url);
            b_2.c.b(indexingApiClient, currentAction);
        }
    }

    /**
     * Returns null for a null builder instead of adding the API.
     */
    public static GoogleApiClient.Builder safedk_GoogleApiClient$Builder_addApi_4ede9734b4a6cacd2392357b8e37b462(GoogleApiClient.Builder p0,
            Api p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient$Builder;->addApi(Lcom/google/android/gms/common/api/Api;)Lcom/google/android/gms/common/api/GoogleApiClient$Builder;");
        if (p0 == null) {
            return null;
        }
        return p0.addApi(p1);
    }

    public static GoogleApiClient safedk_GoogleApiClient$Builder_build_2b289535861af168c5dbfc4efb0273c1(GoogleApiClient.Builder p0) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient$Builder;->build()Lcom/google/android/gms/common/api/GoogleApiClient;");
        if (p0 == null) {
            return null;
        }
        return p0.build();
    }

    /**
     * Both client wrappers do nothing when the client is null.
     */
    public static void safedk_GoogleApiClient_connect_e94ed8f7f48bbfa4f36b34877974cb2f(GoogleApiClient p0) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient;->connect()V");
        if (p0 == null) {
            return;
        }
        p0.connect();
    }

    public static void safedk_GoogleApiClient_disconnect_3b70e12cc8a4812bfff70a9936b1fc91(GoogleApiClient p0) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/GoogleApiClient;->disconnect()V");
        if (p0 == null) {
            return;
        }
        p0.disconnect();
    }
}
