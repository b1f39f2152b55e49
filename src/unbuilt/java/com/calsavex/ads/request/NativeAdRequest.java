/*
 * Builds the native section of a bid request as a JSON object for one placement. toJson looks up
 * the placement through the Controller and, when it is a NativePlacement, reads its asset
 * parameter map. Each of the keys 1 to 7 that is present adds one asset entry, in the fixed order
 * title, main image, video, icon, body, call to action, price. The shared static lists supply the
 * mime types, video protocols and tracker methods. The header fields, the assets array and a
 * single impression event tracker are written whatever the map holds.
 */
package com.calsavex.ads.request;

import com.calsavex.ads.Controller;
import com.calsavex.ads.placements.NativePlacement;
import com.calsavex.ads.placements.Placement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds OpenRTB native request payload.
 */
public final class NativeAdRequest {

    /**
     * Method codes sent with the one event tracker in toJson; the lists below fill the image mime,
     * video mime and video protocol arrays on every call.
     */
    public static final List trackingMethods = Arrays.asList(1, 2);
    public static final List imageMimeTypes = Arrays.asList("image/jpeg", "image/jpg", "image/png");
    public static final List videoMimeTypes = Collections.singletonList("video/mp4");
    public static final List videoProtocols = Arrays.asList(2, 3, 5, 6);

    public final String placementId;

    public NativeAdRequest(String placementId) {
        this.placementId = placementId;
    }

    /**
     * Builds a new JSONObject on each call; only JSONException from put can escape, and a key
     * missing from the map just skips that asset.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject nativeObject = new JSONObject();
        nativeObject.put("ver", "1.2");
        nativeObject.put("context", 1);
        nativeObject.put("plcmttype", 1);
        nativeObject.put("plcmtcnt", 1);

        Map<Integer, NativePlacement.AssetParams> assetParamsMap;
        // A failed lookup, or a placement of another type, falls back to an empty map, so the
        // request still goes out with the header, an empty assets array and the tracker.
        try {
            Placement placement = Controller.getInstance().getPlacement(placementId);
            if (placement instanceof NativePlacement)
                assetParamsMap = ((NativePlacement) placement).getAssetParamsMap();
            else assetParamsMap = Collections.emptyMap();
        }
        catch (Exception e) {
            assetParamsMap = Collections.emptyMap();
        }

        // Only keys 1 to 7 are read, one block each; any other entry in the map is ignored.
        JSONArray assets = new JSONArray();

        NativePlacement.AssetParams title = assetParamsMap.get(1);
        if (title != null) {
            JSONObject asset = new JSONObject();
            // The id sent comes from the parameters, not the map key; NativeParser.resolveAssetId
            // later passes the id from the response back to the placement to get the internal id.
            asset.put("id", title.getId());
            asset.put("required", title.getRequired());
            asset.put("title", new JSONObject().put("len", title.getLen()));
            assets.put(asset);
        }

        NativePlacement.AssetParams mainImage = assetParamsMap.get(2);
        if (mainImage != null) {
            JSONObject imgObject = new JSONObject();
            imgObject.put("type", 3);
            imgObject.put("wmin", mainImage.getWmin());
            imgObject.put("hmin", mainImage.getHmin());
            // Main image and icon share this mime list and differ only in their type code and size
            // limits.
            imgObject.put("mimes", new JSONArray(imageMimeTypes));

            JSONObject asset = new JSONObject();
            asset.put("id", mainImage.getId());
            asset.put("required", mainImage.getRequired());
            asset.put("img", imgObject);
            assets.put(asset);
        }

        NativePlacement.AssetParams video = assetParamsMap.get(3);
        if (video != null) {
            JSONObject videoObject = new JSONObject();
            // The video object pairs the shared mime and protocol lists with a fixed api list
            // holding 7, plus the placement's duration and size limits.
            videoObject.put("mimes", new JSONArray(videoMimeTypes));
            videoObject.put("minduration", video.getMinDuration());
            videoObject.put("maxduration", video.getMaxDuration());
            videoObject.put("api", new JSONArray(Collections.singletonList(7)));
            videoObject.put("protocols", new JSONArray(videoProtocols));
            videoObject.put("wmin", video.getWmin());
            videoObject.put("hmin", video.getHmin());

            JSONObject asset = new JSONObject();
            asset.put("id", video.getId());
            asset.put("required", video.getRequired());
            asset.put("video", videoObject);
            assets.put(asset);
        }

        NativePlacement.AssetParams icon = assetParamsMap.get(4);
        if (icon != null) {
            JSONObject iconObject = new JSONObject();
            iconObject.put("type", 1);
            iconObject.put("wmin", icon.getWmin());
            iconObject.put("hmin", icon.getHmin());
            iconObject.put("mimes", new JSONArray(imageMimeTypes));

            JSONObject asset = new JSONObject();
            asset.put("id", icon.getId());
            asset.put("required", icon.getRequired());
            asset.put("img", iconObject);
            assets.put(asset);
        }

        // Body, call to action and price each become a data asset, with len taken from the
        // placement; only the type code differs.
        NativePlacement.AssetParams body = assetParamsMap.get(5);
        if (body != null) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("type", 2);
            dataObject.put("len",  body.getLen());

            JSONObject asset = new JSONObject();
            asset.put("id",  body.getId());
            asset.put("required", body.getRequired());
            asset.put("data", dataObject);
            assets.put(asset);
        }

        NativePlacement.AssetParams cta = assetParamsMap.get(6);
        if (cta != null) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("type", 12);
            dataObject.put("len",  cta.getLen());

            JSONObject asset = new JSONObject();
            asset.put("id",  cta.getId());
            asset.put("required", cta.getRequired());
            asset.put("data", dataObject);
            assets.put(asset);
        }

        NativePlacement.AssetParams price = assetParamsMap.get(7);
        if (price != null) {
            JSONObject dataObject = new JSONObject();
            dataObject.put("type", 6);
            dataObject.put("len",  price.getLen());

            JSONObject asset = new JSONObject();
            asset.put("id",  price.getId());
            asset.put("required", price.getRequired());
            asset.put("data", dataObject);
            assets.put(asset);
        }

        nativeObject.put("assets", assets);

        // Exactly one event tracker is requested, for event 1, with both codes from
        // trackingMethods; NativeParser.getEventTrackers keeps only response trackers whose method
        // is 1.
        JSONArray eventTrackers = new JSONArray();
        JSONObject imgTrackers = new JSONObject();
        imgTrackers.put("event", 1);
        imgTrackers.put("methods", new JSONArray(trackingMethods));
        eventTrackers.put(imgTrackers);
        nativeObject.put("eventtrackers", eventTrackers);
        nativeObject.put("privacy", 1);
        return nativeObject;
    }

}
