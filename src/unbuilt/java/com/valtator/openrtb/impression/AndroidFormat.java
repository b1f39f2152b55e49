/*
 * Holds a width and height pair for an impression format and builds the default interstitial
 * formats from an integer array resource, reading consecutive values as width then height. While
 * loading, several of those formats are also stored in a shared static sparse array under fixed
 * keys. The array is created on demand because the static initializer creates it only when the SDK
 * check passes. In landscape the first two returned formats trade places.
 */
package com.valtator.openrtb.impression;

import android.content.Context;
import android.content.res.Configuration;
import android.util.SparseArray;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import sdk.res.values.ArrayResources;

public class AndroidFormat implements ImpressionFormat {

    /**
     * Stays null until initFormatsByIndex runs, which is why loadDefaultInterstitialSizes checks
     * for null before writing.
     */
    static SparseArray<AndroidFormat> formatsByIndex = null;

    public final int w, h;

    // SafeDK-instrumented static initialization: only runs when the SDK is enabled
    static {
        Logger.d("Nimbus|SafeDK: Execution> Lcom/valtator/openrtb/impression/AndroidFormat;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.valtator")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.valtator", "Lcom/valtator/openrtb/impression/AndroidFormat;-><clinit>()V");
            initFormatsByIndex();
            instance.stopMeasure("Lcom/valtator/openrtb/impression/AndroidFormat;-><clinit>()V");
        }
    }

    public AndroidFormat(int w, int h) {
        this.w = w;
        this.h = h;
    }

    public static AndroidFormat[] loadDefaultInterstitialSizes(Context context) {
        int[] ints = context.getResources().getIntArray(ArrayResources.interstitial_size_defaults);
        // Values 2i and 2i+1 become format i, so {a, b, c, d} gives (a, b) and (c, d); an odd
        // trailing value is dropped by the integer division.
        AndroidFormat[] formats = new AndroidFormat[ints.length / 2];
        for (int i = 0; i < formats.length; i++) {
            int index = i * 2;
            formats[i] = new AndroidFormat(ints[index], ints[index + 1]);
        }
        if (formatsByIndex == null) {
            initFormatsByIndex();
        }
        // Keys 0, 1, 4 and 5 take formats 0, 1, 2 and 6, so the resource must hold at least 14
        // values; each call replaces the earlier entries under those keys.
        formatsByIndex.put(0, formats[0]);
        formatsByIndex.put(1, formats[1]);
        formatsByIndex.put(4, formats[2]);
        formatsByIndex.put(5, formats[6]);

        // The swap runs after the map is filled, so the map keeps resource order while the
        // returned array leads with the second pair in landscape.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AndroidFormat temp = formats[0];
            formats[0] = formats[1];
            formats[1] = temp;
        }
        return formats;
    }

    static void initFormatsByIndex() {
        formatsByIndex = new SparseArray<>(10);
    }
}
