package com.fenbelio.mobile.widget.theme;

/**
 * The home-screen widget's colour theme, stored by its ordinal in the widget's preferences.
 */
public enum Theme {
    LIGHT,
    DARK;

    public boolean isDark() {
        return this == DARK;
    }
}
