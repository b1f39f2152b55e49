/*
 * Parses VAST XML, given either as a string or as the adm field of an OpenRTB bid, into a single
 * JSON result describing a video ad. Macros are substituted before each document is parsed.
 * parseAdElement then merges that document into the instance fields, and fetchNewVastData follows
 * its VASTAdTagURI on a single-thread executor until a document names no new URI. onFetchCompleted
 * turns the collected fields into the result, while any failure goes through notifyFailure; both
 * shut the executor down and clear the listener, and both deliver on the main thread. The entry
 * points do not clear the collected fields, so a second parse on one instance adds to the first.
 */
package com.calsavex.ads.tools;

import android.util.Log;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.listeners.OnParseCompletionListener;
import com.calsavex.ads.models.MediaData;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class VastParser {

    /**
     * Applied to every document, the inline one and each fetched wrapper target, before it is
     * parsed.
     */
    public final MacrosHelper macros;
    /**
     * One worker thread, so wrapper fetches run strictly one after another, and each task queues
     * the next only after it has finished parsing; once shut down, it is never restarted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * URI from the most recently parsed document; null ends the wrapper chain.
     */
    public String vastTagUri;
    /**
     * First non-null ClickThrough found along the chain; later documents do not replace it.
     */
    public String clickThroughUrl;
    /**
     * Media chosen from the latest document that had a usable MediaFile; if it is still null at
     * completion, the parse fails.
     */
    public NSJSONObject mediaData;
    public OnParseCompletionListener listener;
    /**
     * Set only by parseVideo; when present, the result is merged into the bid's base ad data.
     */
    public JSONObject bid;

    /**
     * In seconds; zero means not yet known, so a later document may still fill it in.
     */
    public int duration = 0;
    /**
     * Impression URLs from every document in the chain, in parse order, with duplicates kept;
     * clickTrackings below gathers ClickTracking values the same way.
     */
    public final ArrayList<String> impressions = new ArrayList<>();
    public final ArrayList<String> clickTrackings = new ArrayList<>();
    /**
     * Maps an event name to its URLs; the first non-empty parse replaces the map, and later parses
     * are merged into it.
     */
    public HashMap<String, List<String>> trackingEvents = new HashMap<>();
    public final JSONArray verificationScripts = new JSONArray();
    /**
     * Every companion with a resource across the chain, though only the first one reaches the
     * result.
     */
    public final JSONArray endCards = new JSONArray();
    /**
     * Every URI already fetched, so a wrapper that points back to an earlier URI ends the chain
     * instead of looping.
     */
    private final HashSet<String> followedTagUris = new HashSet<>();

    public VastParser(MacrosHelper macros) {
        this.macros = macros;
    }

    public static String makeCall (String url) {
        // Any failure, including a status of 400 or above (which makes getInputStream throw), is
        // logged and yields null.
        try {
            URL UrlParser = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(UrlParser.openConnection());

            conn.setRequestMethod("GET");
            StringBuilder result = new StringBuilder();

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                // readLine drops line terminators and the lines are joined with no separator, so a
                // body with "<VAST>" and "</VAST>" on two lines comes back as "<VAST></VAST>".
                for (String line; (line = reader.readLine()) != null;) {
                    result.append(line);
                }
            }

            return result.toString();
        } catch (Exception e) {
            Log.e("DIO_SDK", "Failed to load Vast Tag");
        }

        return null;
    }

    /**
     * Follows the VASTAdTagURI last recorded by parseAdElement. When none is left, it was already
     * followed, or the executor is already shut down, the collected data is finalised instead.
     */
    public void fetchNewVastData() {
        // Set.add returns false for a URI already followed, and that case is handled exactly like
        // having no URI.
        if (vastTagUri == null || !followedTagUris.add(vastTagUri)) {
            onFetchCompleted();
            return;
        }

        // After notifyFailure or onFetchCompleted the executor is shut down, and execute would
        // then reject the task with a RejectedExecutionException.
        if (executor.isShutdown()) {
            onFetchCompleted();

            return;
        }

        executor.execute(() -> {
            try {
                // Runs on the worker thread, so the blocking network call stays off the caller's
                // thread.
                String response = makeCall(vastTagUri);
                response = macros.injectMacros(response);

                Element element = parseXml(response);
                if (element == null) {
                    notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to parse VAST")));

                    return;
                }

                parseAdElement(element);
                // Called from inside the task: it queues the next fetch, which starts only after
                // this task returns, or finalises when the chain ends.
                fetchNewVastData();
            } catch (Exception exception) {
                Log.e("DIO_SDK", "Error fetching VAST data", exception);

                notifyFailure(new DIOError(DioErrorCode.ErrorParsing, exception));
            }
        });
    }

    public final void notifyFailure(DIOError error) {
        // shutdownNow also interrupts a running task, which may be the very task calling this, and
        // no further wrapper fetch is started.
        executor.shutdownNow();

        // Copied to a local and the field cleared before posting, so the lambda keeps the listener
        // while a later success or failure finds none and reports nothing.
        OnParseCompletionListener listener = this.listener;
        if (listener != null) {
            this.listener = null;

            Utils.runOnMainThread(() -> listener.onParseFailed(error));
        }
    }

    public void onFetchCompleted() {
        // The chain fails when no document produced chosen media, even if tracking data was
        // collected.
        if (mediaData == null) {
            notifyFailure(
                    new DIOError(
                            DioErrorCode.ErrorParsing,
                            new Error("Failed to get validated video data from response")
                    )
            );

            return;
        }

        try {
            JSONObject result = buildResultJson();
            if (bid != null) {
                // The bid's base ad data is the starting object and gets requestId from the bid's
                // id; every key of the VAST result is then copied over it, so a VAST key wins over
                // a base key of the same name.
                JSONObject baseAdData = ORTBParser.getBaseAdData(ORTBParser.getBid(bid));
                baseAdData.put("requestId", bid.getString("id"));

                Iterator<String> iterator = result.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    baseAdData.put(key, result.get(key));
                }

                result = baseAdData;
            }

            // Shut down before delivery, so a later fetchNewVastData call finalises at once and
            // finds the listener already cleared.
            executor.shutdown();

            OnParseCompletionListener listener = this.listener;
            this.listener = null;
            if (listener != null) {
                JSONObject resultObject = result;
                Utils.runOnMainThread(() -> listener.onParseSuccess(resultObject));
            }
        } catch (Exception exception) {
            // A JSON or bid lookup failure here becomes a parse failure, and notifyFailure shuts
            // the executor down if that has not happened yet.
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, exception));
        }
    }

    /**
     * Returns the trimmed attribute value, or null when the node has no attributes, lacks this
     * one, or holds only whitespace; width=" 640 " gives "640".
     */
    public static String getAttributeValue(Node node, String attName) {
        if (node.getAttributes() == null) return null;

        Node item = node.getAttributes().getNamedItem(attName);
        if (item == null) return null;

        String value = item.getNodeValue();
        if (value == null || value.trim().isEmpty()) return null;
        else return value.trim();
    }

    // Returns the first non-empty text of the node, but only when it is an https URL
    public static String getNodeText(Node node) {
        NodeList list = node.getChildNodes();

        if (list == null || list.getLength() <= 0) {
            return null;
        }

        String result = null;

        for (int i = 0; i < list.getLength(); i++) {
            String value = list.item(i).getNodeValue();
            if (value == null || value.trim().isEmpty()) continue;

            if (value.contains("https")) {
                result = value.trim();
            }
            break;
        }

        return result;
    }

    /**
     * Takes the first non-blank value from all matching elements in document order and trims it;
     * getTagValues itself leaves values untrimmed.
     */
    public static String getTagText(String tagName, Element element) {
        ArrayList<String> list = getTagValues(tagName, element);

        if (list.isEmpty() || list.get(0) == null) return null;

        return list.get(0).trim();
    }

    /**
     * Collects the value of each direct child of each matching element, then drops null and blank
     * ones; element children give null and are dropped, and the kept strings are not trimmed.
     */
    public static ArrayList<String> getTagValues(final String tag, Element element) {
        ArrayList<String> array = new ArrayList<>();

        // getElementsByTagName searches all descendants, so matches inside nested elements are
        // included too.
        NodeList list = element.getElementsByTagName(tag);
        if (list != null && list.getLength() > 0) {
            for (int i = 0; i < list.getLength(); i++) {
                NodeList subList = list.item(i).getChildNodes();

                if (subList == null || subList.getLength() <= 0) {
                    continue;
                }

                for (int j = 0; j < subList.getLength(); j++) {
                    array.add(subList.item(j).getNodeValue());
                }
            }
        }

        // Removed through the iterator so the list can shrink while it is being walked.
        Iterator<String> iterator = array.iterator();
        while (iterator.hasNext()) {
            String string = iterator.next();
            if (string == null || string.trim().isEmpty()) iterator.remove();
        }

        return array;
    }

    /**
     * Merges one VAST document into the instance fields; it runs once per document, outermost
     * first, and must run before fetchNewVastData reads vastTagUri.
     */
    public final void parseAdElement(Element element) {
        // Overwritten on every call, so a document without a VASTAdTagURI sets it to null and ends
        // the chain.
        vastTagUri = getTagText("VASTAdTagURI", element);

        if (clickThroughUrl == null) {
            clickThroughUrl = getTagText("ClickThrough", element);
        }

        // "00:01:30" gives 1*60 + 30 = 90; a value that fails to parse, or parses to zero, leaves
        // duration at 0, so a later document may still set it.
        if (duration == 0) {
            String durationString = getTagText("Duration", element);
            if (durationString != null) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
                    Date date = formatter.parse(durationString);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);

                    // Only minutes and seconds are counted
                    duration = cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
                } catch (Exception e2) {
                    Log.e("DIO_SDK", "Failed to get video duration");
                }
            }
        }

        impressions.addAll(getTagValues("Impression", element));
        clickTrackings.addAll(getTagValues("ClickTracking", element));

        // The first non-empty map is adopted as is; its lists are the ArrayLists built by
        // parseTrackingEvents, which is what lets addAll below extend them.
        if (trackingEvents.isEmpty()) {
            trackingEvents = parseTrackingEvents(element);
        } else {
            HashMap<String, List<String>> newEvents = parseTrackingEvents(element);
            for (String key : newEvents.keySet()) {
                List<String> value = newEvents.get(key);
                if (value == null) continue;

                // A list already in the map gets the new URLs appended, so one event name can
                // gather URLs from every document in the chain.
                if (trackingEvents.containsKey(key)) {
                    trackingEvents.get(key).addAll(value);
                } else {
                    trackingEvents.put(key, value);
                }
            }
        }

        ArrayList<MediaData> mediaList = new ArrayList<>();
        NodeList mediaFileList = element.getElementsByTagName("MediaFile");
        if (mediaFileList != null && mediaFileList.getLength() > 0) {
            for (int i = 0; i < mediaFileList.getLength(); i++) {
                // Starts empty, so a MediaFile with no usable text is skipped instead of being
                // added with no URL.
                String media = "";

                NodeList subList = mediaFileList.item(i).getChildNodes();
                if (subList != null && subList.getLength() > 0) {
                    for (int j = 0; j < subList.getLength(); j++) {
                        // The first non-blank child text, trimmed, is taken as the media URL.
                        media = subList.item(j).getNodeValue().trim();
                        if (!media.isEmpty()) {
                            break;
                        }
                    }
                }

                if (!media.isEmpty()) {
                    String delivery = getAttributeValue(mediaFileList.item(i), "delivery");
                    String bitrate = getAttributeValue(mediaFileList.item(i), "bitrate");
                    String width = getAttributeValue(mediaFileList.item(i), "width");
                    String height = getAttributeValue(mediaFileList.item(i), "height");
                    String type = getAttributeValue(mediaFileList.item(i), "type");
                    mediaList.add(new MediaData(media, delivery, bitrate, width, height, type));
                }
            }
        }

        // Chosen with the duration known so far, which may come from this document or an earlier
        // one.
        MediaData chosenMediaData = MediaData.chooseMedia(mediaList, duration);
        NSJSONObject mediaData = null;

        if (chosenMediaData != null) {
            mediaData = new NSJSONObject();
            mediaData.put("mediaUrl", chosenMediaData.getMediaUrl());
            mediaData.put("delivery", chosenMediaData.getDelivery());
            mediaData.put("bitrate", chosenMediaData.getBitrate());
            mediaData.put("width", chosenMediaData.getWidth());
            mediaData.put("height", chosenMediaData.getHeight());
            mediaData.put("type", chosenMediaData.getType());
        }

        // A document without usable media keeps the media chosen earlier, so the last document in
        // the chain that has one decides.
        if (mediaData != null) {
            this.mediaData = mediaData;
        }

        NodeList verifications = element.getElementsByTagName("Verification");
        if (verifications != null && verifications.getLength() != 0) {
            for (int i = 0; i < verifications.getLength(); i++) {
                Node node = verifications.item(i);
                // Verification elements without a vendor attribute are ignored entirely.
                String vendor = getAttributeValue(node, "vendor");

                if (vendor != null) {
                    String js = null;
                    String params = null;

                    NodeList nodeList = node.getChildNodes();

                    if (nodeList != null && nodeList.getLength() > 0) {
                        for (int n = 0; n < nodeList.getLength(); n++) {
                            Node tmp = nodeList.item(n);
                            String name = tmp.getNodeName();

                            if (name.equals("JavaScriptResource")) {
                                // An element's own node value is null, so in practice the URL
                                // comes from its text or CDATA children, and the last non-blank
                                // child wins; the same holds for VerificationParameters below.
                                String scriptUrl = tmp.getNodeValue();

                                if (scriptUrl != null && !scriptUrl.trim().isEmpty()) {
                                    js = scriptUrl.trim();
                                } else {
                                    NodeList nodeList4Url = tmp.getChildNodes();
                                    if (nodeList4Url != null && nodeList4Url.getLength() != 0) {
                                        for (int k = 0; k < nodeList4Url.getLength(); k++) {
                                            String scriptUrlextracted = nodeList4Url.item(k).getNodeValue();

                                            if (scriptUrlextracted != null && !scriptUrlextracted.trim().isEmpty()) {
                                                js = scriptUrlextracted.trim();
                                            }
                                        }
                                    }
                                }
                            }

                            if (name.equals("VerificationParameters")) {
                                String scriptParams = tmp.getNodeValue();

                                if (scriptParams != null && !scriptParams.trim().isEmpty()) {
                                    params = scriptParams.trim();
                                } else {
                                    NodeList nodeList4Url = tmp.getChildNodes();

                                    if (nodeList4Url != null && nodeList4Url.getLength() != 0) {
                                        for (int k = 0; k < nodeList4Url.getLength(); k++) {
                                            String scriptParamsExtracted = nodeList4Url.item(k).getNodeValue();

                                            if (scriptParamsExtracted != null && !scriptParamsExtracted.trim().isEmpty()) {
                                                params = scriptParamsExtracted.trim();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only entries with a script URL are kept; when params is null, JSONObject.put
                    // removes the key, so the entry then has no params field.
                    if (js != null) {
                        try {
                            JSONObject verification = new JSONObject();

                            verification.put("vendorKey", vendor);
                            verification.put("url", js);
                            verification.put("params", params);

                            verificationScripts.put(verification);
                        } catch (JSONException e) {
                            Log.i("DIO_SDK", "Failed to get Verifications Script");
                        }
                    }
                }
            }
        }

        // This section must stay last: the early return below skips anything placed after it
        // whenever a document has no companions.
        NodeList companionNodeList = element.getElementsByTagName("Companion");

        if (companionNodeList == null || companionNodeList.getLength() == 0) {
            return;
        }

        // For each companion child type, a later occurrence replaces an earlier one, even with
        // null; click tracking and creativeView beacons instead collect every non-null value.
        for (int i = 0; i < companionNodeList.getLength(); i++) {
            String clickUrl = null;
            ArrayList<String> clickTracking = new ArrayList<>();
            String staticResource = null;
            String htmlResource = null;
            String iFrameResource = null;
            ArrayList<String> creativeViewBeacons = new ArrayList<>();

            Node node = companionNodeList.item(i);

            String width = getAttributeValue(node, "width");
            String height = getAttributeValue(node, "height");

            NodeList companionCreativeElementsNodeList = node.getChildNodes();
            String nodeName;
            if (companionCreativeElementsNodeList != null && companionCreativeElementsNodeList.getLength() != 0) {
                for (int n = 0; n < companionCreativeElementsNodeList.getLength(); n++) {
                    Node companionChildNode = companionCreativeElementsNodeList.item(n);
                    nodeName = companionChildNode.getNodeName();

                    switch (nodeName) {
                        case "StaticResource":
                            staticResource = getNodeText(companionChildNode);
                            break;

                        case "HTMLResource":
                            htmlResource = getNodeText(companionChildNode);
                            break;

                        case "IFrameResource":
                            iFrameResource = getNodeText(companionChildNode);
                            break;

                        case "CompanionClickThrough":
                            clickUrl = getNodeText(companionChildNode);
                            break;

                        case "CompanionClickTracking":
                            String text = getNodeText(companionChildNode);
                            if (text != null) {
                                clickTracking.add(text);
                            }
                            break;

                        // Only creativeView Tracking entries are kept here; parseTrackingEvents
                        // also matches these same Tracking elements, so their URLs also appear
                        // under creativeView in trackingEvents.
                        case "TrackingEvents":
                            NodeList trackingNodeList = companionChildNode.getChildNodes();
                            for (int k = 0; k < trackingNodeList.getLength(); k++) {
                                Node trackingNode = trackingNodeList.item(k);

                                if (!trackingNode.getNodeName().equals("Tracking")) {
                                    continue;
                                }

                                String trackingEvent = getAttributeValue(trackingNode, "event");
                                if (trackingEvent != null && trackingEvent.equals("creativeView")) {
                                    String beacon = getNodeText(trackingNode);
                                    if (beacon != null) {
                                        creativeViewBeacons.add(beacon);
                                    }
                                }
                            }

                            break;

                        default:
                            break;
                    }
                }
            }

            // A companion becomes an end card only if at least one resource produced text
            // containing "https"; click and tracking data alone are not enough.
            if (staticResource != null || htmlResource != null || iFrameResource != null) {
                NSJSONObject endCard = new NSJSONObject();

                endCard.put("StaticResource", staticResource);
                endCard.put("HTMLResource", htmlResource);
                endCard.put("IFrameResource", iFrameResource);
                endCard.put("clickUrl", clickUrl);
                endCard.put("clickTracking", new JSONArray(clickTracking));
                endCard.put("width", width);
                endCard.put("height", height);
                endCard.put("creativeViewBeacons", new JSONArray(creativeViewBeacons));

                endCards.put(endCard);
            }
        }
    }

    /**
     * Returns the root element, or null for any failure, malformed, empty or null input included;
     * callers treat null as a parse failure.
     */
    public static Element parseXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Keep external entities out of the parsed document
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
                // Not every parser implementation supports these features
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(xml));
            return builder.parse(inputSource).getDocumentElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Entry point for raw VAST: the listener hears back later, possibly from the worker thread's
     * chain after this method has returned.
     */
    public void parseVastXml(String xml, OnParseCompletionListener listener) {
        this.listener = listener;
        this.bid = null; // Base ad data is only merged for ads parsed from an OpenRTB bid

        // Checked before macro substitution, so an empty string fails at once.
        if (xml == null || xml.isEmpty()) {
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to parse VAST")));

            return;
        }

        xml = macros.injectMacros(xml);

        try {
            Element element = parseXml(xml);
            if (element == null) {
                Log.e("DIO_SDK", "Failed to parse VAST");
                notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to parse VAST")));

                return;
            }

            // The inline document is parsed first so that its VASTAdTagURI is set before
            // fetchNewVastData reads it; with no URI, the result is delivered without any network
            // call.
            parseAdElement(element);
            fetchNewVastData();
        } catch (Exception e) {
            Log.e("DIO_SDK", "Failed to parse VAST");
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to parse VAST")));
        }
    }

    /**
     * Entry point for an OpenRTB bid: the VAST XML is read from the adm field of the bid that
     * ORTBParser.getBid returns, and the bid is kept so onFetchCompleted can merge in its base ad
     * data.
     */
    public void parseVideo(JSONObject bid, OnParseCompletionListener listener) {
        this.listener = listener;
        this.bid = bid;

        JSONObject bidObject;
        try {
            bidObject = ORTBParser.getBid(bid);
        } catch (JSONException e) {
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to get bid", e)));
            return;
        }

        String adm;
        try {
            adm = bidObject.getString("adm");
        } catch (JSONException e) {
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to get adm", e)));
            return;
        }

        adm = macros.injectMacros(adm);

        // Checked after macro substitution, so an adm that is empty after substitution is also
        // rejected.
        if (adm.isEmpty()) {
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to get adm")));
            return;
        }

        try {
            Element element = parseXml(adm);
            if (element == null) {
                Log.e("DIO_SDK", "Failed to parse VAST");

                notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to parse VAST")));
                return;
            }

            parseAdElement(element);
            fetchNewVastData();
        } catch (Exception e) {
            Log.e("DIO_SDK", "Failed to parse VAST");
            notifyFailure(new DIOError(DioErrorCode.ErrorParsing, new Error("Failed to parse VAST")));
        }
    }

    /**
     * Matches Tracking elements at any depth, companion ones included. Two Tracking elements with
     * event="start" holding URLs a and b give {"start": [a, b]}, because the second lookup returns
     * the list stored for the first and its URL is appended to it.
     */
    public static HashMap<String, List<String>> parseTrackingEvents(Element adElement) {
        HashMap<String, List<String>> trackingData = new HashMap<>();
        NodeList trackingNodes = adElement.getElementsByTagName("Tracking");

        for (int i = 0; i < trackingNodes.getLength(); i++) {
            String eventName = getAttributeValue(trackingNodes.item(i), "event");
            List<String> trackingUrls = new ArrayList<>();
            List<String> urls = trackingData.getOrDefault(eventName, trackingUrls);
            NodeList trackingUrlNodes = trackingNodes.item(i).getChildNodes();

            for (int j = 0; j < trackingUrlNodes.getLength(); j++) {
                String url = trackingUrlNodes.item(j).getNodeValue();
                if (url != null && !url.trim().isEmpty()) {
                    urls.add(url.trim());
                }
            }

            // An unnamed event, or one with no URLs, is never stored; for a repeated name the put
            // just stores the same list again.
            if (eventName != null && !eventName.isEmpty() && !urls.isEmpty()) {
                trackingData.put(eventName, urls);
            }
        }

        return trackingData;
    }

    /**
     * Called only after mediaData has been checked to be non-null; clickUrl becomes an empty
     * string when no ClickThrough was found.
     */
    public final JSONObject buildResultJson() throws JSONException {
        JSONObject result = new JSONObject();

        result.put("duration", duration);
        result.put("verificationScripts", verificationScripts);
        result.put("mediaData", mediaData);
        result.put("clickTracking", new JSONArray(clickTrackings));
        result.put("clickUrl", clickThroughUrl == null ? "" : clickThroughUrl);
        result.put("impressions", new JSONArray(impressions));
        result.put("TrackingEvents", new JSONObject(trackingEvents));

        // Only the first end card collected along the chain is reported, and the key is absent
        // when there is none.
        if (endCards.length() != 0) {
            result.put("endCard", endCards.getJSONObject(0));
        }

        return result;
    }
}
