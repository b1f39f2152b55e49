/*
 * Holds a placement id, a user session and optional labels for a placement request, and converts
 * them to and from JSON. Every constructor starts from the Controller's current session. fromJson
 * then overrides the fields it finds, and toJson writes them back under the same keys.
 */
package com.calsavex.ads.request;

import com.calsavex.ads.Controller;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlacementRequest {
    public String placementId;
    public String userSession;
    public String[] labels;

    public PlacementRequest() {
        this.userSession = Controller.getInstance().getUserSession();
    }

    public PlacementRequest(String placementId) {
        this();
        this.placementId = placementId;
    }

    public static PlacementRequest fromJson(JSONObject json) {
        PlacementRequest request = new PlacementRequest();
        if (json != null) {
            try {
                // A missing "userSession" leaves the Controller session in place.
                request.userSession = json.optString("userSession", request.userSession);
                // A missing placementId becomes null. If reading fails partway, the exception is
                // swallowed and any fields already set keep their values.
                request.placementId = json.optString("placementId", null);
                JSONArray labelsJson = json.optJSONArray("label");
                // An empty label array leaves labels null, which matches toJson: it omits the key
                // when labels is null or empty.
                if (labelsJson != null && labelsJson.length() > 0) {
                    request.labels = new String[labelsJson.length()];
                    for (int i = 0; i < labelsJson.length(); i++) {
                        request.labels[i] = labelsJson.getString(i);
                    }
                }
            } catch (Exception ignore) {
            }
        }
        return request;
    }

    public final JSONObject toJson() {
        JSONObject place = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null session or placement
            // id is simply absent from the output.
            place.put("userSession", userSession);
            place.put("placementId", placementId);
            if (labels != null && labels.length != 0) {
                JSONArray labelsJsonArray = new JSONArray(labels);
                place.put("label", labelsJsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return place;
    }
}
