package com.fenbelio.mobile.common.model.typeconverter;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * Reads a hex colour string ("#rrggbb") as its colour int and writes it back, like ColorAdapter
 * does for Moshi. Null stays null.
 */
public class ColorHexStringToColorIntTypeConverter extends StringBasedTypeConverter<Integer> {

    @Override
    public Integer getFromString(String string) {
        if (string == null || string.isEmpty()) {
            return null;
        }
        return Integer.parseInt(string.substring(1), 16);
    }

    @Override
    public String convertToString(Integer color) {
        if (color == null) {
            return null;
        }
        return String.format("#%06x", color);
    }
}
