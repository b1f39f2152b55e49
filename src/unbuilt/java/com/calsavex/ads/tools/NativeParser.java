/*
 * Turns an OpenRTB bid response that carries native markup into a flat ad-data JSON handed to
 * onParseSuccess. parseNative takes the bid, replaces macros in its adm string and reads the inner
 * native object. parseNativeAssets then maps its assets, link, trackers, privacy url and
 * verification scripts to the OUT_ keys. When a video asset carries a VAST tag, VastParser
 * finishes the work asynchronously through a NativeParseListener; otherwise has_video is set to
 * false and success is reported at once. A failed step is reported through onParseFailed and ends
 * the parse.
 */
package com.calsavex.ads.tools;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.NativeAssetIds;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.listeners.OnParseCompletionListener;
import com.calsavex.ads.placements.NativePlacement;
import com.calsavex.ads.placements.Placement;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeParser {

    /**
     * Keys of the flat asset object built by parseNativeAssets; parseNative adds has_video itself
     * on the path without a VAST tag.
     */
    public static final String OUT_TITLE = "title";
    public static final String OUT_BODY = "body";
    public static final String OUT_CTA = "cta";
    public static final String OUT_ICON = "icon";
    public static final String OUT_MAIN_IMAGE = "main_image";
    public static final String OUT_PRICE = "price";
    public static final String OUT_CLICK_URL = "click_url";
    public static final String OUT_HAS_VIDEO = "has_video";
    public static final String OUT_CLICK_TRACKERS = "click_trackers";
    public static final String OUT_IMP_TRACKERS = "imp_trackers";
    public static final String OUT_VIEWABLE50_TRACKERS = "viewable50_trackers";
    public static final String OUT_VIEWABLE100_TRACKERS = "viewable100_trackers";
    public static final String OUT_VIEWABLE_VIDEO50_TRACKERS = "viewable_video50_trackers";
    public static final String OUT_PRIVACY_URL = "privacy_url";
    public static final String OUT_VERIFICATIONS = "verifications";

    /**
     * Returns trimmed text for string, number or boolean values. It returns null for a null
     * object, a missing or JSON null value, any other type, or text that is blank after trimming.
     * For example, {"text":"  Hi "} gives "Hi", while {"text":"   "} and {"text":{}} give null.
     */
    public static String getTrimmedValue(JSONObject json, String name) {
        if (json == null) {
            return null;
        }

        Object value = json.opt(name);
        if (value == null || value == JSONObject.NULL) {
            return null;
        }

        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            String sv = value.toString().trim();
            return sv.isEmpty() ? null : sv;
        }

        return null;
    }

    public final MacrosHelper macrosHelper;

    public NativeParser(MacrosHelper macrosHelper) {
        this.macrosHelper = macrosHelper;
    }

    /**
     * Each synchronous path ends with exactly one listener call. When a VAST tag is found, the
     * outcome is left to VastParser and NativeParseListener.
     */
    public void parseNative(JSONObject response, String placementId, OnParseCompletionListener parseCompletionListener) {
        JSONObject bidObject;
        String adMarkup;
        try {
            bidObject = ORTBParser.getBid(response);
        } catch (JSONException e) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to get bid", e)));
            return;
        }

        try {
            adMarkup = bidObject.getString("adm");
        } catch (JSONException e) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to get adm", e)));
            return;
        }

        // An empty adm fails the same way as a missing one.
        if (adMarkup.isEmpty()) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to get adm")));
            return;
        }

        // Macros are replaced in the raw text before it is parsed, so substituted values become
        // part of the JSON text, and a value that breaks the JSON fails the parse below.
        String replacedAdm = macrosHelper.injectMacros(adMarkup);

        JSONObject nativeObject;
        try {
            // The adm must be a JSON object that wraps a "native" object; any other shape is
            // reported as a parsing error.
            nativeObject = new JSONObject(replacedAdm).getJSONObject("native");
        } catch (JSONException e) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, e));
            return;
        }

        JSONObject assets;
        try {
            assets = parseNativeAssets(nativeObject, placementId);
        }
        catch (JSONException e) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, e));
            return;
        }

        JSONObject adData;
        try {
            adData = ORTBParser.getBaseAdData(bidObject);
            // requestId comes from the top-level response id, not from the bid; if that id is
            // missing, the whole parse fails.
            adData.put("requestId", response.getString("id"));
        }
        catch (JSONException e) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, e));
            return;
        }

        String vastTag = null;

        // Ids pass through resolveAssetId, so 3 here is the internal video id. Only the first
        // video asset with a non-blank vasttag is used; the loop stops there.
        JSONArray nativeAssets = nativeObject.optJSONArray("assets");
        if (nativeAssets != null) {
            for (int i = 0; i < nativeAssets.length(); i++) {
                JSONObject asset = nativeAssets.optJSONObject(i);
                if (asset == null)
                    continue;

                Integer assetId = resolveAssetId(placementId, asset.optInt("id", -1));
                if (Objects.equals(assetId, 3)) {
                    JSONObject video = asset.optJSONObject("video");
                    if (video != null) {
                        String tag = video.optString("vasttag").trim();
                        if (!tag.isEmpty()) {
                            vastTag = tag;
                            break;
                        }
                    }
                }
            }
        }

        // The assets and adData built so far go to NativeParseListener, and this method returns
        // without calling the listener itself.
        if (vastTag != null && !vastTag.isEmpty()) {
            VastParser vastParser = new VastParser(macrosHelper);
            vastParser.parseVastXml(vastTag, new NativeParseListener(this, adData, assets, parseCompletionListener));
            return;
        }

        try {
            // On this path the assets are nested under native_assets in the ad data.
            assets.put(OUT_HAS_VIDEO, false);
            adData.put("native_assets", assets);
            parseCompletionListener.onParseSuccess(adData);
        }
        catch (JSONException e) {
            parseCompletionListener.onParseFailed(new DIOError(DioErrorCode.ErrorParsing, e));
        }
    }

    /**
     * Maps the response's native object to flat OUT_ keys, leaving out fields that are absent or
     * blank. click_trackers and imp_trackers are always present, possibly empty, and click_url is
     * written whenever a link object exists.
     */
    public static JSONObject parseNativeAssets(JSONObject native_object, String placementId) throws JSONException {
        JSONObject assets = new JSONObject();
        JSONArray jsonAssets = native_object.optJSONArray("assets");
        if (jsonAssets != null) {
            for (int i = 0; i < jsonAssets.length(); i++) {
                JSONObject asset = jsonAssets.optJSONObject(i);
                if (asset == null)
                    continue;

                // Ids that resolve to null are skipped, so their assets are dropped.
                Integer assetId = resolveAssetId(placementId, asset.optInt("id", -1));
                if (assetId == null)
                    continue;

                // Id 3 (video) has no case here and is handled in parseNative; when two assets
                // resolve to the same id, the later one overwrites the earlier.
                switch (assetId) {
                    case 1:
                        String titleText = getTrimmedValue(asset.optJSONObject("title"), "text");
                        if (titleText != null)
                            assets.put(OUT_TITLE, titleText);
                        break;

                    case 4:
                        JSONObject icon = asset.optJSONObject("img");
                        if (icon != null) {
                            JSONObject imgObject = new JSONObject();
                            // The url is trimmed and may end up empty; a missing w or h becomes 0
                            // through optInt.
                            imgObject.put("url", icon.optString("url").trim());
                            imgObject.put("w", icon.optInt("w"));
                            imgObject.put("h", icon.optInt("h"));
                            assets.put(OUT_ICON, imgObject);
                        }
                        break;

                    case 2:
                        JSONObject image = asset.optJSONObject("img");
                        if (image != null) {
                            JSONObject imgObject = new JSONObject();
                            imgObject.put("url", image.optString("url").trim());
                            imgObject.put("w", image.optInt("w"));
                            imgObject.put("h", image.optInt("h"));
                            assets.put(OUT_MAIN_IMAGE, imgObject);
                        }
                        break;

                    case 5:
                        String body = getTrimmedValue(asset.optJSONObject("data"), "value");
                        if (body != null)
                            assets.put(OUT_BODY, body);
                        break;

                    case 6:
                        String cta = getTrimmedValue(asset.optJSONObject("data"), "value");
                        if (cta != null)
                            assets.put(OUT_CTA, cta);
                        break;

                    case 7:
                        String price = getTrimmedValue(asset.optJSONObject("data"), "value");
                        if (price != null)
                            assets.put(OUT_PRICE, price);
                        break;
                }
            }
        }

        JSONObject link = native_object.optJSONObject("link");
        if (link != null) {
            // A link without a url still writes click_url, as an empty string.
            assets.put(OUT_CLICK_URL, link.optString("url").trim());

            JSONArray clickTrackers = link.optJSONArray("clicktrackers");
            JSONArray clickTrackerArray = new JSONArray();

            if (clickTrackers != null) {
                for (int i = 0; i < clickTrackers.length(); i++) {
                    String trackerUrl = clickTrackers.optString(i).trim();
                    if (!trackerUrl.isEmpty())
                        clickTrackerArray.put(trackerUrl);
                }
            }

            assets.put(OUT_CLICK_TRACKERS, clickTrackerArray);
        } else {
            assets.put(OUT_CLICK_TRACKERS, new JSONArray());
        }

        // Impression trackers combine the event-1 eventtrackers with the imptrackers array,
        // eventtrackers first. For example, one eventtracker url and two imptrackers give a
        // three-entry array.
        JSONArray impTrackerArray = getEventTrackers(native_object, 1);
        JSONArray jsonImpTrackers = native_object.optJSONArray("imptrackers");
        if (jsonImpTrackers != null) {
            for (int i = 0; i < jsonImpTrackers.length(); i++) {
                String trackerUrl = jsonImpTrackers.optString(i).trim();
                if (!trackerUrl.isEmpty())
                    impTrackerArray.put(trackerUrl);
            }
        }

        assets.put(OUT_IMP_TRACKERS, impTrackerArray);

        // Events 2, 3 and 4 feed the viewability keys; each key is written only if at least one
        // url was found.
        JSONArray viewable50 = getEventTrackers(native_object, 2);
        JSONArray viewable100 = getEventTrackers(native_object, 3);
        JSONArray viewableVideo50 = getEventTrackers(native_object, 4);
        if (viewable50.length() > 0)
            assets.put(OUT_VIEWABLE50_TRACKERS, viewable50);
        if (viewable100.length() > 0)
            assets.put(OUT_VIEWABLE100_TRACKERS, viewable100);
        if (viewableVideo50.length() > 0)
            assets.put(OUT_VIEWABLE_VIDEO50_TRACKERS, viewableVideo50);

        String privacy = native_object.optString("privacy").trim();
        if (!privacy.isEmpty()) {
            assets.put(OUT_PRIVACY_URL, privacy);
        }

        // The verification scripts are copied as the raw JSONArray from ext.omid, with no
        // filtering.
        JSONObject ext = native_object.optJSONObject("ext");
        if (ext != null) {
            JSONObject omid = ext.optJSONObject("omid");
            if (omid != null) {
                JSONArray verificationScripts = omid.optJSONArray("verificationscripts");
                if (verificationScripts != null && verificationScripts.length() > 0) {
                    assets.put(OUT_VERIFICATIONS, verificationScripts);
                }
            }
        }

        return assets;
    }

    /**
     * Collects trimmed, non-empty urls from eventtrackers whose event matches and whose method is
     * 1. A missing event or method reads as 0 through optInt and is skipped. Returns an empty
     * array, not null, when eventtrackers is absent.
     */
    public static JSONArray getEventTrackers(JSONObject native_object, int event) {
        JSONArray jsonTrackers = new JSONArray();
        JSONArray eventTrackers = native_object.optJSONArray("eventtrackers");
        if (eventTrackers == null) {
            return jsonTrackers;
        }

        for (int i = 0; i < eventTrackers.length(); i++) {
            JSONObject tracker = eventTrackers.optJSONObject(i);
            if (tracker == null)
                continue;

            if (tracker.optInt("event") != event)
                continue;

            if (tracker.optInt("method") != 1)
                continue;

            String trackingUrl = tracker.optString("url").trim();
            if (!trackingUrl.isEmpty())
                jsonTrackers.put(trackingUrl);
        }

        return jsonTrackers;
    }

    /**
     * For a NativePlacement, its answer is returned as is, including null, with no fallback.
     * Otherwise, or if the lookup throws, the id is kept only when NativeAssetIds.ALL contains it;
     * for example, an id of 9 that ALL lacks gives null.
     */
    public static Integer resolveAssetId(String placementId, int id) {
        try {
            Placement placement = Controller.getInstance().getPlacement(placementId);
            if (placement instanceof NativePlacement)
                return ((NativePlacement)placement).getInternalAssetId(id);
        }
        catch (Exception ignored) {}

        return NativeAssetIds.ALL.contains(id) ? id : null;
    }
}
