/*
 * Holds the app's LAYER_PUSH permission name as a string constant.
 */
package com.fenbelio.mobile;

public final class Manifest {

    public static final class permission {
        public static final String LAYER_PUSH = "com.fenbelio.mobile.permission.LAYER_PUSH";
    }
}
