/*
 * Keeps at most one indexing Action, built from the title and URL of the gallery item currently
 * shown. trackGalleryItem passes any earlier action to AppIndex.c.a before passing the new one to
 * AppIndex.c.b. disconnectApiClient does the same for the last action before calling g() on the
 * client.
 */
package com.fenbelio.mobile.gallery.inside;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.util.ImgurUrlUtils;

public class AppIndexer {
    private GoogleApiClient indexingApiClient;
    /**
     * The action last passed to AppIndex.c.b, or null when none is pending.
     */
    private Action currentAction = null;

    public AppIndexer(Context context) {
        // The connection callbacks are empty, so connection, suspension and failure are all
        // ignored.
        indexingApiClient = new GoogleApiClient.Builder(context,
                new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {}

                    @Override
                    public void onConnectionSuspended(int i) {}
                },
                new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {}
                }
        ).a(AppIndex.a).e();
    }

    public void connectApiClient() {
        indexingApiClient.f();
    }

    public void disconnectApiClient() {
        if(currentAction != null) {
            AppIndex.c.a(indexingApiClient, currentAction);
            currentAction = null;
        }
        indexingApiClient.g();
    }

    public void trackGalleryItem(GalleryItem gi) {
        // Bail if there is no gallery item or no gallery item id
        if (gi == null || gi.getId() == null) {
            return;
        }

        // The previous action is handed off and cleared first, so only one action is ever held at
        // a time.
        if(currentAction != null) {
            AppIndex.c.a(indexingApiClient, currentAction);
            currentAction = null;
        }

        // A null title is swapped for an empty string; the URL is built from the item's id and its
        // album and gallery flags.
        Action action = Action.b(
                "http://schema.org/ViewAction",
                gi.getTitle() == null ? "" : gi.getTitle(),
                Uri.parse(ImgurUrlUtils.getUrlFromId(gi.getId(), gi.isAlbum(), gi.isInGallery())));

        AppIndex.c.b(indexingApiClient, action);
        currentAction = action;
    }
}
