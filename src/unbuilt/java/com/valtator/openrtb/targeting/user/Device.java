/*
 * A mutable device description: a nested Geo, connection and device-type codes, user agent, ip,
 * tracking flags, ad id, hardware, OS, screen size, carrier and language.
 */
package com.valtator.openrtb.targeting.user;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class Device {

    public Geo geo;

    // The ConnectionType interface below lists int codes for this Integer field. Nothing enforces
    // the range, and the field may stay null.
    public Integer connectiontype;

    public Integer devicetype;

    public String ua;

    public String ip;

    public Integer dnt;

    public Integer lmt;

    public String ifa;

    public String make;

    public String model;

    public String os;

    public String osv;

    public Integer w;

    public Integer h;

    public String carrier;

    public String language;

    /**
     * Builder interface for {@link Device}
     */
    public interface Builder {

    }


    // The codes run consecutively from 0 (UNKNOWN) to 6 (CELLULAR_4G).
    public interface ConnectionType {

        int UNKNOWN = 0;

        int ETHERNET = 1;

        int WIFI = 2;

        int CELLULAR_UNKNOWN = 3;

        int CELLULAR_2G = 4;

        int CELLULAR_3G = 5;

        int CELLULAR_4G = 6;

    }

    // These codes start at 1 and run to 7, with no entry for 0.
    public interface DeviceType {

        int MOBILE_TABLET = 1;

        int PERSONAL_COMPUTER = 2;

        int CONNECTED_TV = 3;

        int PHONE = 4;

        int TABLET = 5;

        int CONNECTED_DEVICE = 6;

        int SET_TOP_BOX = 7; // roku / apple tv / tivo
    }
}
