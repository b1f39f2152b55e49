/*
 * Builds a Branch short link for sharing a gallery item, delivered asynchronously to the caller's
 * listener. It derives the web URL, its scheme-less path, title, description and a thumbnail from
 * the item. Link generation needs a non-empty URL, id and thumbnail. Otherwise it logs an
 * exception and the listener is never called.
 */
package com.fenbelio.mobile.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.model.GalleryItem;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

public class BranchUtils {
    private static final String ANDROID_PLAY_STORE_URL = "market://details?id=com.fenbelio.mobile&referrer=utm_source%3Dbranch%26utm_medium%3DAndroid%26utm_campaign%3D161031_Android_Share_skip_login";
    private static final String BRANCH_SHARE_CAMPAIGN = "shareMenu";
    private static final String DEFAULT_DEEPVIEW_KEY = "branch_default";
    private static final String IOS_APP_STORE_URL = "https://itunes.apple.com/app/apple-store/id639881495?pt=2036292&ct=161031_Android_Share_skip_login&mt=8&at=1001l5T8";

    private BranchUtils() {}

    public static void generateShareLink(GalleryItem galleryItem, Branch.BranchLinkCreateListener branchLinkCreateListener) {
        // The web URL depends on the id and on whether the item is an album and whether it is in
        // the gallery.
        String deepLink = ImgurUrlUtils.getUrlFromId(galleryItem.getId(), galleryItem.isAlbum(), galleryItem.isInGallery());
        // Strip the 8-character "https://" scheme to get the deep link path
        String pathSuffix = TextUtils.isEmpty(deepLink) ? null : deepLink.substring(8);
        String postHash = galleryItem.getId();
        // Null or empty titles and descriptions become "", so the og fields below never carry
        // null.
        String title = TextUtils.isEmpty(galleryItem.getTitle()) ? "" : galleryItem.getTitle();
        String description = TextUtils.isEmpty(galleryItem.getDescription()) ? "" : galleryItem.getDescription();
        String thumbnailUrl = null;
        // Only the first image supplies the thumbnail. An item with no images leaves it null,
        // which blocks link generation below.
        if (galleryItem.getImages() != null && galleryItem.getImages().size() > 0) {
            thumbnailUrl = galleryItem.getImages().get(0).getLink();

            // Replace a .gifv extension with .jpg for the og:image
            int i = thumbnailUrl.indexOf(".gifv", thumbnailUrl.lastIndexOf('.'));
            // The search starts at the last dot, so only a final extension matches. For example
            // "abc.gifv" becomes "abc.jpg", while "abc.gif" gives -1 and stays unchanged.
            if (i != -1) {
                thumbnailUrl = thumbnailUrl.substring(0, i) + ".jpg";
            }
        }

        if (!TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(postHash) && !TextUtils.isEmpty(thumbnailUrl)) {
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setCanonicalIdentifier(postHash)
                    .setCanonicalUrl(deepLink)
                    .setTitle(title)
                    .setContentDescription(description)
                    .setContentImageUrl(thumbnailUrl);

            // Android opens the scheme-less path and iOS opens just the post hash. Desktop gets
            // the full URL, and the store URLs serve users without the app.
            LinkProperties linkProperties = new LinkProperties()
                    .setChannel("")
                    .setFeature("Share")
                    .addControlParameter("~campaign", BRANCH_SHARE_CAMPAIGN)
                    .addControlParameter("fromUID", Settings.Secure.getString(ImgurApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                    .addControlParameter("hash", postHash)
                    .addControlParameter("$og_title", title)
                    .addControlParameter("$og_description", description)
                    .addControlParameter("$og_image_url", thumbnailUrl)
                    .addControlParameter("$android_deeplink_path", pathSuffix)
                    .addControlParameter("$ios_deeplink_path", postHash)
                    .addControlParameter("$android_url", ANDROID_PLAY_STORE_URL)
                    .addControlParameter("$ios_url", IOS_APP_STORE_URL)
                    .addControlParameter("$android_deepview", DEFAULT_DEEPVIEW_KEY)
                    .addControlParameter("$ios_deepview", DEFAULT_DEEPVIEW_KEY)
                    .addControlParameter("$desktop_url", deepLink);

            ImgurAuth imgurAuth = ImgurApplication.component().imgurAuth();
            // The account id is added only for logged-in users. Anonymous shares carry only the
            // device id.
            if (imgurAuth.isLoggedIn()) {
                linkProperties.addControlParameter("fromAccountID", String.valueOf(imgurAuth.getAccountId()));
            }

            // The result arrives later through branchLinkCreateListener, not as a return value.
            branchUniversalObject.generateShortUrl(ImgurApplication.getAppContext(), linkProperties, branchLinkCreateListener);
        } else {
            // On this branch the caller's listener is never invoked, so callers cannot wait on it
            // for a failure.
            ImgurApplication.component().crashlytics().logException(new RuntimeException("Couldn't get deep link URL and/or post hash for link sharing"));
        }
    }
}
