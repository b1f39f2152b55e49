/*
 * The top-level mutable request object. It aggregates impressions, format, regulation, source,
 * app, device and user objects, plus an Extension for session and key strings.
 */
package com.valtator.openrtb;

import com.valtator.openrtb.impression.Format;
import com.valtator.openrtb.impression.Impression;
import com.valtator.openrtb.targeting.Regs;
import com.valtator.openrtb.targeting.Source;
import com.valtator.openrtb.targeting.distribution.App;
import com.valtator.openrtb.targeting.user.Device;
import com.valtator.openrtb.targeting.user.User;

@SuppressWarnings({"unused", "WeakerAccess"})
public class BidRequest {

    public String[] badv;

    public Format format;

    // This is an array, so one request can carry several Impression objects.
    public Impression[] imp;

    public Regs regs;

    public Source source;
    // test and tmax are Integer rather than int, so they can stay null when unset.
    public Integer test;
    public Integer tmax;

    public App app;
    public Device device;
    public User user;


    public Extension ext;

    /**
     * Builder interface for {@link BidRequest}
     */
    public interface Builder {

    }

    // Holds a session id and an API key string alongside the other request fields.
    public static class Extension {

        public String session_id;

        public String api_key;
    }
}
