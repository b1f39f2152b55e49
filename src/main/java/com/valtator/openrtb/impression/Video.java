package com.valtator.openrtb.impression;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Video {

    public String[] mimes;

    public Integer minduration;

    public Integer maxduration;

    // Holds Protocol codes. It is a primitive int[], so single entries cannot be null.
    public int[] protocols;

    // Primitive ints, unlike Banner's Integer w and h, so they read 0 rather than null when unset.
    public int w;

    public int h;

    public Integer startdelay;

    public Integer placement;

    public Integer linearity;

    // skip, skipmin and skipafter are boxed, so each can stay null on its own.
    public Integer skip;

    public Integer skipmin;

    public Integer skipafter;

    // These arrays take codes from the PlaybackMethod and DeliveryMethod constants below.
    public int[] playbackmethod;

    public int[] delivery;

    public Integer pos;

    public int[] api;

    public Float bidfloor;

    public Integer maxbitrate;

    public Integer minbitrate;

    /**
     * Builder interface for {@link Video}
     */
    public interface Builder {

    }

    // Constant-only interfaces. The matching fields are plain int or Integer, so any number
    // compiles, not just these.
    public interface Protocol {

        int VAST_2 = 2;

        int VAST_3 = 3;

        int VAST_2_WRAPPER = 5;

        int VAST_3_WRAPPER = 6;
    }

    public interface Placement {

        /**
         * Video ad plays in the continuous stream of content the user is consuming. An example
         * is a news app with a video ad in between articles.
         */
        int IN_STREAM = 1;

        /**
         *  Video ad plays in a spot the user is already consuming an ad (banner or native).
         */
        int IN_BANNER = 2;

        /**
         * Video ad plays as an embedded piece of content within a written article in the stream
         * of consumed content.
         */
        int IN_ARTICLE = 3;

        /**
         * Video ad plays as an embedded piece of content alongside other content in a spot
         * usually reserved for text/image/video content (not ad content)
         */
        int IN_FEED = 4;

        /**
         * Video ad plays outside of or alongside the main content areas of the page, usually triggered by user activity. These usually do not have a close button and last a predetermined period of time.
         */
        int INTERSTITIAL_SLIDER_FLOATING = 5;
    }

    public interface Linearity {

        int LINEAR = 1;

        int NON_LINEAR = 2;
    }

    public interface PlaybackMethod {

        int PAGE_LOAD_SOUND_ON = 1;

        int PAGE_LOAD_SOUND_OFF = 2;

        int CLICK_SOUND_ON = 3;

        int MOUSE_OVER_SOUND_ON = 4;

        int ENTER_VIEWPORT_SOUND_ON = 5;

        int ENTER_VIEWPORT_SOUND_OFF = 6;
    }

    @SuppressWarnings("SpellCheckingInspection")
    public interface DeliveryMethod {

        int STREAMING = 1;

        int PROGRESSIVE = 2;

        int DOWNLOAD = 3;
    }
}
