package com.iab.omid.library.medialabai.adsession;

/** Stand-in for the Open Measurement SDK (see Omid): the values the ad SDK names. */
public enum CreativeType {
    HTML_DISPLAY
}
