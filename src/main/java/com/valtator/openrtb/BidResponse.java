/*
 * A plain data holder for one bid result, with public mutable fields and no logic: ad markup,
 * creative size, bid amounts and an array of impression tracker strings.
 */
package com.valtator.openrtb;

public class BidResponse {

    public String type;

    public String network;

    public String placement_id;

    public String auction_id;

    public String content_type;

    public String markup;

    public int width;

    public int height;

    public int is_mraid;

    public int is_interstitial;

    public double bid_raw;

    public int bid_in_cents;

    public Trackers trackers;

    public static class Trackers {
        public String[] impression_trackers;
    }
}
