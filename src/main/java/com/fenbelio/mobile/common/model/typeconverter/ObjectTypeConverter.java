/*
 * Guesses a Java type for a scalar from its text. The checks run in order: empty, quoted, boolean,
 * numeric, and finally plain string. Writing goes through the value's toString.
 */
package com.fenbelio.mobile.common.model.typeconverter;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class ObjectTypeConverter extends StringBasedTypeConverter<Object> {

    /**
     * Accepts whatever Double.parseDouble accepts, which includes forms such as "1e5", "NaN" and
     * "Infinity", and treats any exception, null input included, as not numeric.
     */
    private boolean isNumeric(String str) {
        try {
            Double.parseDouble(str);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    @Override
    public String convertToString(Object object) {
        return object.toString();
    }

    @Override
    public Object getFromString(String string) {
        // Null or empty text is handed back unchanged.
        if (TextUtils.isEmpty(string)) {
            return string;
        } else if (string.length() > 1 && string.startsWith("\"") && string.endsWith("\"")) {
            // With a leading and a trailing quote, the first and last characters are dropped, so
            // "\"abc\"" becomes abc.
            return new String(string.substring(1, string.length() - 1));
        } else if ("true".equalsIgnoreCase(string) || "false".equalsIgnoreCase(string)) {
            return Boolean.valueOf(string);
        } else if (isNumeric(string)) {
            // "2.5" becomes a Double and "42" an Integer. "3000000000" overflows int and becomes a
            // Long. "1e5" fails both integer parses and ends as the Double 100000.0.
            if (string.contains(".")) {
                return Double.valueOf(string);
            } else {
                try {
                    return Integer.parseInt(string);
                } catch (NumberFormatException ex) {
                    try {
                        return Long.parseLong(string);
                    } catch (NumberFormatException longEx) {
                        return Double.valueOf(string);
                    }
                }
            }
        } else {
            return string;
        }
    }
}
