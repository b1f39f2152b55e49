/*
 * Lets an owner of text hand over its raw text and annotation data, then take back the styled
 * result.
 */
package com.fenbelio.mobile.common.text;

import com.fenbelio.mobile.common.text.models.TextAnnotation;

public interface AnnotatedTextHolder {
    CharSequence getAnnotatedText();
    void setAnnotatedText(CharSequence text);
    TextAnnotation getTextAnnotations();
}
