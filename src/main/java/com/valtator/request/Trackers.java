package com.valtator.request;

import java.util.ArrayList;

/**
 * List of impression tracker endpoints
 */
public class Trackers {
    /**
     * Null until assigned, because no default empty list is created.
     */
    public ArrayList<String> impressionTrackers;
}
