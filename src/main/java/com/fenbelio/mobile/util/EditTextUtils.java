package com.fenbelio.mobile.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Helpers for the older sign-in forms' text fields.
 */
public final class EditTextUtils {

    private EditTextUtils() {}

    /**
     * Names, emails and passwords hold no spaces: each space typed or pasted into the field is
     * taken out again as the text changes.
     */
    public static void addSpaceRemovingTextWatcher(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = s.length() - 1; i >= 0; i--) {
                    if (i < s.length() && s.charAt(i) == ' ') {
                        s.delete(i, i + 1);
                    }
                }
            }
        });
    }
}
