package com.fenbelio.mobile.model.typeconverter;

import android.graphics.Color;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

/**
 * LoganSquare type converter that can convert html hex values like #e47911 to Android
 * Color ints for easy color manipulation and inline styling
 */
public class ColorHexStringToColorIntTypeConverter extends StringBasedTypeConverter<Integer> {

    @Override
    public String convertToString(Integer integer) {
        // The mask drops the alpha byte, so 0xFFE47911 becomes "#E47911".
        return String.format("#%06X", (0xFFFFFF & integer));
    }

    @Override
    public Integer getFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            // A null or empty value falls back to a fixed grey instead of failing in parseColor.
            return ImgurApplication.getInstance().getResources().getColor(R.color.enterpriseMediumDarkGrey);
        }

        // Add the leading # sign when the value is missing it.
        string = string.startsWith("#") ? string : "#" + string;

        // Throws IllegalArgumentException for text that is not a valid color.
        return Color.parseColor(string);
    }
}
