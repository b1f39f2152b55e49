/*
 * A mutable holder for user targeting: ids, birth year, age, gender, keywords, Data entries and a
 * consent Extension.
 */
package com.valtator.openrtb.targeting.user;

import com.valtator.openrtb.targeting.Data;

@SuppressWarnings({"WeakerAccess", "unused", "UnusedReturnValue"})
public class User {

    // gender is a plain String, so these constants are conventions and nothing enforces them.
    public static final String MALE = "Male";

    public static final String FEMAlE = "Female";

    public String buyeruid;

    public Integer yob;

    public String gender;

    public String keywords;

    public String custom_data;

    public Integer age;

    public Data[] data;

    public Extension ext;

    /**
     * Builder interface for {@link User}
     */
    public interface Builder {

    }

    public static class Extension {

        /**
         * This is a primitive int, so it is 0 when never set, unlike the nullable Integer fields
         * above.
         */
        public int did_consent;

        public String consent;

    }
}
