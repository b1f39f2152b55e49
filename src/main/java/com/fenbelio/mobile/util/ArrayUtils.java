package com.fenbelio.mobile.util;

import java.util.Arrays;

/**
 * Array copies of the older upload service (upload/UploadService): a copy that is longer (padded
 * with null) or a part of the original.
 */
public class ArrayUtils {

    public static <T> T[] copyOf(T[] original, int newLength) {
        return Arrays.copyOf(original, newLength);
    }

    public static <T> T[] copyOfRange(T[] original, int from, int to) {
        return Arrays.copyOfRange(original, from, to);
    }
}
