/*
 * Reads and writes annotated text as a CharSequence and exposes its TextAnnotation.
 */
package com.fenbelio.mobile.gallery.inside;

import com.fenbelio.mobile.model.TextAnnotation;

public interface AnnotatedTextHolder {

    void setAnnotatedText(CharSequence annotatedText);

    CharSequence getAnnotatedText();

    TextAnnotation getTextAnnotations();
}
