package com.fenbelio.mobile.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.fenbelio.mobile.gallery.inside.AnnotatedTextHolder;
import com.fenbelio.mobile.gallery.inside.annotations.HashTagAnnotation;
import com.fenbelio.mobile.gallery.inside.annotations.MentionAnnotation;
import com.fenbelio.mobile.gallery.inside.annotations.TextIndices;
import com.fenbelio.mobile.gallery.inside.annotations.UrlAnnotation;
import com.fenbelio.mobile.model.HashTagAnnotationModel;
import com.fenbelio.mobile.model.MentionAnnotationModel;
import com.fenbelio.mobile.model.TextAnnotation;
import com.fenbelio.mobile.model.UrlAnnotationModel;

import java.util.ArrayList;
import java.util.List;

public class TextAnnotationUtils {
    /**
     * For a given {@link com.fenbelio.mobile.gallery.inside.AnnotatedTextHolder}, take its
     * {@link com.fenbelio.mobile.model.TextAnnotation}s and spelunk through them to actually annotate
     * the {@link java.lang.CharSequence} that came back with the response
     *
     * @param context the Context to use to get attributes
     * @param textHolder the object containing the character sequence to be annotated
     */
    public static void processAnnotations(Context context, AnnotatedTextHolder textHolder) {
        TextAnnotation textAnnotation = textHolder.getTextAnnotations();
        CharSequence characterSequence = textHolder.getAnnotatedText();
        // With no context, no text or no annotations, the holder keeps its original text
        // untouched.
        if (context != null && !TextUtils.isEmpty(characterSequence) && textAnnotation != null) {
            SpannableStringBuilder annotatedTextBuilder = new SpannableStringBuilder(characterSequence);
            List<TextIndices> annotations = getAnnotations(textAnnotation);
            // No spans to apply, but the copied builder is still stored below.
            if (annotations.size() > 0) {
                annotateText(context, annotatedTextBuilder, annotations);
            }
            // The holder always gets the builder here, even when nothing was annotated.
            textHolder.setAnnotatedText(annotatedTextBuilder);
        }
    }

    /**
     * Create a mixed list of {@link TextIndices} implementations from the various types of annotations
     *  attached to the {@link TextAnnotation}
     *
     * @param textAnnotation the {@link TextAnnotation} to parse
     * @return a {@link java.util.List} of {@link com.fenbelio.mobile.gallery.inside.annotations.TextIndices}
     */
    private static List<TextIndices> getAnnotations(TextAnnotation textAnnotation) {
        // Order is hashtags, then mentions, then URLs, and annotateText applies formatting in that
        // same order.
        List<TextIndices> textIndices = new ArrayList<>();
        // Each annotation list may be null; a null list adds nothing.
        if (textAnnotation.hashTagAnnotation != null) {
            for (HashTagAnnotationModel hashTagAnnotationModel : textAnnotation.hashTagAnnotation) {
                textIndices.add(new HashTagAnnotation(hashTagAnnotationModel));
            }
        }
        if (textAnnotation.mentionAnnotation != null) {
            for (MentionAnnotationModel mentionAnnotationModel : textAnnotation.mentionAnnotation) {
                textIndices.add(new MentionAnnotation(mentionAnnotationModel));
            }
        }
        if (textAnnotation.urlAnnotation != null) {
            for (UrlAnnotationModel urlAnnotationModel : textAnnotation.urlAnnotation) {
                textIndices.add(new UrlAnnotation(urlAnnotationModel));
            }
        }
        return textIndices;
    }

    /**
     * Apply formatting to the {@link android.text.SpannableStringBuilder} and add the new spans in
     * the positions of the indices passed in
     *
     * @param context for the attributes, resources, etc
     * @param text the {@link SpannableStringBuilder} to annotate
     * @param textAnnotations the {@link java.util.List} of {@link TextIndices} that contains all of the position
     *                        and text information needed to structure the span
     */
    private static void annotateText(Context context, SpannableStringBuilder text, List<TextIndices> textAnnotations) {
        for (TextIndices indices : textAnnotations) {
            if (indices != null) {
                indices.applyFormatting(text, context);
            }
        }
    }
}
