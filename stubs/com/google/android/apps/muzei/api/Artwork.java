package com.google.android.apps.muzei.api;

import android.content.Intent;
import android.net.Uri;

/*
 * Stand-in for Muzei's art-source API (com.google.android.apps.muzei:muzei-api), which no registry
 * reachable here serves: the members that the app's art source (muzei/ImgurArtSource) calls. An
 * artwork that a source publishes for the host (the Muzei wallpaper app) to show.
 */
public class Artwork {

    private final String title;
    private final String byline;
    private final Uri imageUri;
    private final String token;
    private final Intent viewIntent;

    private Artwork(Builder builder) {
        title = builder.title;
        byline = builder.byline;
        imageUri = builder.imageUri;
        token = builder.token;
        viewIntent = builder.viewIntent;
    }

    public String getTitle() {
        return title;
    }

    public String getByline() {
        return byline;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /** What tells this artwork from another of the same source. */
    public String getToken() {
        return token;
    }

    /** What the host opens when the user asks to see the artwork's details. */
    public Intent getViewIntent() {
        return viewIntent;
    }

    public static class Builder {
        private String title;
        private String byline;
        private Uri imageUri;
        private String token;
        private Intent viewIntent;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder byline(String byline) {
            this.byline = byline;
            return this;
        }

        public Builder imageUri(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder viewIntent(Intent viewIntent) {
            this.viewIntent = viewIntent;
            return this;
        }

        public Artwork build() {
            return new Artwork(this);
        }
    }
}
