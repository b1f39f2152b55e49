package com.fenbelio.mobile.model.typeconverter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

/**
 * type converter for arbitrary Object data objects
 * <p/>
 * it will try greedy detection of data types based on String input and convert it into a proper data type
 * this is to fit the different response types for API v3
 * <p/>
 * Converts:
 * "\"" -> String
 * true/false -> Boolean
 * JSONNumberInteger -> Integer, or Long if it does not fit
 * JSONNumberDouble -> Double
 */
public class ObjectTypeConverter extends StringBasedTypeConverter<Object> {

    private boolean isNumeric(String input) {
        try {
            Double.parseDouble(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String convertToString(Object object) {
        return object.toString();
    }

    @Override
    public Object getFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        if (string.length() > 1 && string.startsWith("\"") && string.endsWith("\"")) {
            // Drops the first and last characters, so "\"abc\"" yields abc.
            return new String(string.substring(1, string.length() - 1));
        }

        // Case-insensitive, so "TRUE" also yields Boolean.TRUE.
        if ("true".equalsIgnoreCase(string) || "false".equalsIgnoreCase(string)) {
            return Boolean.valueOf(string);
        }

        // Non-numeric text is returned unchanged as a String.
        if (!isNumeric(string)) {
            return string;
        }

        // A dot marks a decimal: "1.5" becomes Double 1.5.
        if (string.contains(".")) {
            return Double.valueOf(string);
        }

        // First try to parse it to an integer.
        try {
            // "2147483648" exceeds the int range, so it comes back as a Long.
            return Integer.parseInt(string);
        } catch (NumberFormatException e) {
            // Too large for an integer, fall through to a long.
        }

        try {
            return Long.parseLong(string);
        } catch (NumberFormatException e) {
            return Double.valueOf(string);
        }
    }
}
